// Stand-in name for compose-ui's BlockGraphicsLayerModifier (R8-renamed ut; z = layerBlock): the
// library class is final and the element's create() must give an hp3 node, so this node does what
// it does: measures the child and places it with a graphics layer built by the block. Also the
// layer block of ShadowGraphicsLayerElement (x7 case 29), on the real GraphicsLayerScope.
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

class ut(@JvmField var z: Function1<Any?, Any?>) : hp3(), LayoutModifierNode {
    override val shouldAutoInvalidate: Boolean
        get() = false

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        @Suppress("UNCHECKED_CAST")
        val block = z as (GraphicsLayerScope) -> Unit
        return layout(placeable.width, placeable.height) {
            placeable.placeWithLayer(0, 0, layerBlock = block)
        }
    }

    override fun toString(): String = "BlockGraphicsLayerModifier(block=$z)"
}

object ShadowLayers {
    // ShadowGraphicsLayerElement's createBlock(): shadowElevation = elevation.toPx(), shape, clip,
    // ambientShadowColor, spotShadowColor
    @JvmStatic fun apply(scope: GraphicsLayerScope, elevation: Float, shape: Shape, clip: Boolean, ambientColor: Long, spotColor: Long) {
        with(scope) {
            shadowElevation = Dp(elevation).toPx()
            this.shape = shape
            this.clip = clip
            ambientShadowColor = Color(ambientColor.toULong())
            spotShadowColor = Color(spotColor.toULong())
        }
    }
}
