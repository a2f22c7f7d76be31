// Bridge (no R8 name) for hr2 (LazyListState): the LazyListLayoutInfo members whose JVM names are
// mangled (value-class results), read from Kotlin. Hands on to compose-foundation.
package unnamed

import androidx.compose.foundation.lazy.LazyListLayoutInfo

object LazyListBridge {
    /** viewportSize as IntSize's packed long (width in the high 32 bits, height in the low). */
    @JvmStatic
    fun viewportSize(info: LazyListLayoutInfo): Long =
        (info.viewportSize.width.toLong() shl 32) or (info.viewportSize.height.toLong() and 0xffffffffL)
}
