// Stand-in name for androidx.compose.ui.layout.MeasurePolicy under a readable R8 stand-in name, as
// the Java policies (IntrinsicMaxPolicy) write it: measure on packed constraints and the intrinsics on
// an IntrinsicScope, all Java-callable; the library's measure and intrinsic calls go through them,
// each child handed on as an unnamed.IntrinsicMeasurable (which holds the library's one).
package unnamed

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

interface MeasurePolicy : androidx.compose.ui.layout.MeasurePolicy {
    fun measure(measureScope: MeasureScope, measurables: List<*>, constraints: Long): MeasureResult
    fun minIntrinsicWidth(scope: IntrinsicScope, measurables: List<*>, height: Int): Int = 0
    fun minIntrinsicHeight(scope: IntrinsicScope, measurables: List<*>, width: Int): Int = 0
    fun maxIntrinsicWidth(scope: IntrinsicScope, measurables: List<*>, height: Int): Int = 0
    fun maxIntrinsicHeight(scope: IntrinsicScope, measurables: List<*>, width: Int): Int = 0

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        measure(this, measurables.map { unnamed.IntrinsicMeasurable(it) }, PackedConstraints.pack(constraints))
    override fun IntrinsicMeasureScope.minIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int): Int =
        minIntrinsicWidth(IntrinsicScope(this), measurables.map { unnamed.IntrinsicMeasurable(it) }, height)
    override fun IntrinsicMeasureScope.minIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int): Int =
        minIntrinsicHeight(IntrinsicScope(this), measurables.map { unnamed.IntrinsicMeasurable(it) }, width)
    override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int): Int =
        maxIntrinsicWidth(IntrinsicScope(this), measurables.map { unnamed.IntrinsicMeasurable(it) }, height)
    override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int): Int =
        maxIntrinsicHeight(IntrinsicScope(this), measurables.map { unnamed.IntrinsicMeasurable(it) }, width)
}
