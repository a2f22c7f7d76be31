// Stand-in name for compose-ui-graphics' Shape as R8 kept it (create = createOutline on the packed
// Size, the Density seen as a DensityConverter). Hands on to compose-ui: it extends the real Shape,
// whose createOutline goes through create (the library name is mangled, so Java implements create).
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

interface ResourceFactory : Shape {
    fun create(size: Long, layoutDirection: LayoutDirection, density: DensityConverter): Outline

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        create(size.packedValue, layoutDirection, DensityConverter.of(density))
}
