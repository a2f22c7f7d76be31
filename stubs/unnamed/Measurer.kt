// Stand-in name for androidx.compose.ui.node.LayoutModifierNode as the Java nodes write it
// (R8-renamed; InputProcessor extends it): measure on the real MeasureScope, a wrapped measurable
// (fi3) and packed constraints. The library's measure goes through it; its intrinsics stay the
// library's own defaults (NodeMeasuringIntrinsics over this measure).
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints

interface Measurer : LayoutModifierNode {
    fun measure(scope: MeasureScope, measurable: fi3, constraints: Long): MeasureResult

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult =
        measure(this, fi3(measurable), PackedConstraints.pack(constraints))
}
