// Stand-in name for foundation-layout's EmptyBoxMeasurePolicy (R8-renamed; vu.b is the one
// instance). Hands on to the library's own policy, BoxKt.getEmptyBoxMeasurePolicy() (internal to
// Kotlin callers, public on the JVM, so it is fetched by its JVM name).
package unnamed

import androidx.compose.ui.layout.MeasurePolicy

class vu private constructor(private val real: MeasurePolicy) : MeasurePolicy by real {
    companion object {
        @JvmField
        val b: vu = vu(
            Class.forName("androidx.compose.foundation.layout.BoxKt")
                .getMethod("getEmptyBoxMeasurePolicy").invoke(null) as MeasurePolicy
        )
    }
}
