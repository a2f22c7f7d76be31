// Stand-in name for androidx.compose.ui.layout.IntrinsicMeasurable / Measurable as the Java measure
// policies (IntrinsicMaxPolicy) call them: holds the library's child and hands each member on to it,
// measure taking packed constraints and giving the placeable as a ui4.
package unnamed

import androidx.compose.ui.layout.Measurable

class IntrinsicMeasurable(@JvmField val real: androidx.compose.ui.layout.IntrinsicMeasurable) {
    val parentData: Any? get() = real.parentData
    fun minIntrinsicWidth(height: Int): Int = real.minIntrinsicWidth(height)
    fun maxIntrinsicWidth(height: Int): Int = real.maxIntrinsicWidth(height)
    fun minIntrinsicHeight(width: Int): Int = real.minIntrinsicHeight(width)
    fun maxIntrinsicHeight(width: Int): Int = real.maxIntrinsicHeight(width)

    // Measurable.measure (only a measure pass's children can be measured)
    fun measure(constraints: Long): ui4 = ui4((real as Measurable).measure(PackedConstraints.of(constraints)))
}
