// compose-ui's NodeMeasuringIntrinsics (internal in the library, so it is written out here as it
// works there): a layout node's intrinsic size is found by measuring the node over a child that
// reports the asked intrinsic as its size (unbounded sides get 32767, the library's LargeDimension),
// in the given width or height. CommonUi's node intrinsics hand on to it.
package unnamed

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

object NodeIntrinsics {
    private const val LARGE_DIMENSION = (1 shl 15) - 1

    @JvmStatic fun minWidth(node: Measurer, scope: IntrinsicMeasureScope, child: IntrinsicMeasurable, height: Int): Int =
        node.measure(IntrinsicsScope(scope), fi3(IntrinsicChild(child, max = false, widthSide = true)),
            PackedConstraints.pack(Constraints(maxHeight = height))).width

    @JvmStatic fun minHeight(node: Measurer, scope: IntrinsicMeasureScope, child: IntrinsicMeasurable, width: Int): Int =
        node.measure(IntrinsicsScope(scope), fi3(IntrinsicChild(child, max = false, widthSide = false)),
            PackedConstraints.pack(Constraints(maxWidth = width))).height

    @JvmStatic fun maxWidth(node: Measurer, scope: IntrinsicMeasureScope, child: IntrinsicMeasurable, height: Int): Int =
        node.measure(IntrinsicsScope(scope), fi3(IntrinsicChild(child, max = true, widthSide = true)),
            PackedConstraints.pack(Constraints(maxHeight = height))).width

    @JvmStatic fun maxHeight(node: Measurer, scope: IntrinsicMeasureScope, child: IntrinsicMeasurable, width: Int): Int =
        node.measure(IntrinsicsScope(scope), fi3(IntrinsicChild(child, max = true, widthSide = false)),
            PackedConstraints.pack(Constraints(maxWidth = width))).height

    // The intrinsic measure scope seen as a MeasureScope (its layout results are never placed).
    private class IntrinsicsScope(scope: IntrinsicMeasureScope) : MeasureScope, IntrinsicMeasureScope by scope

    // A child whose measured size is the asked intrinsic.
    private class IntrinsicChild(
        private val child: IntrinsicMeasurable,
        private val max: Boolean,
        private val widthSide: Boolean,
    ) : Measurable {
        override val parentData: Any? get() = child.parentData
        override fun minIntrinsicWidth(height: Int): Int = child.minIntrinsicWidth(height)
        override fun maxIntrinsicWidth(height: Int): Int = child.maxIntrinsicWidth(height)
        override fun minIntrinsicHeight(width: Int): Int = child.minIntrinsicHeight(width)
        override fun maxIntrinsicHeight(width: Int): Int = child.maxIntrinsicHeight(width)

        override fun measure(constraints: Constraints): Placeable =
            if (widthSide) {
                val w = if (max) child.maxIntrinsicWidth(constraints.maxHeight) else child.minIntrinsicWidth(constraints.maxHeight)
                FixedPlaceable(w, if (constraints.hasBoundedHeight) constraints.maxHeight else LARGE_DIMENSION)
            } else {
                val h = if (max) child.maxIntrinsicHeight(constraints.maxWidth) else child.minIntrinsicHeight(constraints.maxWidth)
                FixedPlaceable(if (constraints.hasBoundedWidth) constraints.maxWidth else LARGE_DIMENSION, h)
            }
    }

    private class FixedPlaceable(width: Int, height: Int) : Placeable() {
        init {
            measuredSize = IntSize(width, height)
        }

        override fun get(alignmentLine: AlignmentLine): Int = AlignmentLine.Unspecified
        override fun placeAt(position: IntOffset, zIndex: Float, layerBlock: (GraphicsLayerScope.() -> Unit)?) {}
    }
}
