// Stand-in name for foundation-layout's Arrangement.Vertical under a readable R8 stand-in name
// (placeChildren = arrange, on a DensityConverter). Hands on to compose-foundation: an
// ArrangementStrategy is the library's interface, and the library's arrange goes through
// placeChildren.
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density

interface ArrangementStrategy : Arrangement.Vertical {
    // Arrangement.Vertical.arrange(totalSize, sizes, outPositions) on the density
    fun placeChildren(density: DensityConverter, totalSize: Int, sizes: IntArray, outPositions: IntArray)

    override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) =
        placeChildren(DensityConverter.of(this), totalSize, sizes, outPositions)
}
