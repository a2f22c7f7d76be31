// Stand-in names for compose-ui-graphics' gradient brushes as the Java files call them (R8-renamed;
// Color2 is the boxed Color): hands on to Brush.verticalGradient / Brush.radialGradient, Color
// boxing and CacheDrawScope's size (a mangled getter Java can't name).
package unnamed

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.drawscope.DrawScope

object GradientBrushes {
    // listOf(vararg Color) over the boxed colours
    @JvmStatic fun colorList(colors: Array<Color2>): List<Color> = colors.map { Color(it.value.toULong()) }

    // Brush.verticalGradient(colors, startY, endY) (default TileMode.Clamp); the brush it builds is a LinearGradient
    @JvmStatic fun verticalGradient(colors: List<Color>, startY: Float, endY: Float): LinearGradient =
        Brush.verticalGradient(colors, startY, endY) as LinearGradient

    // CacheDrawScope.size, packed (width in the high 32 bits, height in the low)
    @JvmStatic fun cacheSize(scope: CacheDrawScope): Long = pack(scope.size)

    // DrawScope.size, packed
    @JvmStatic fun drawSize(scope: DrawScope): Long = pack(scope.size)

    // DrawScope.drawRect(brush, topLeft = Offset.Zero, size = (width, height))
    @JvmStatic fun fillRect(scope: DrawScope, brush: Brush, width: Float, height: Float) {
        scope.drawRect(brush, Offset.Zero, Size(width, height))
    }

    private fun pack(size: Size): Long =
        (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xffffffffL)
}

// compose-ui-graphics' RadialGradient (its constructor is internal): the radial brush of
// Brush.radialGradient(colors, center, radius), center packed as an Offset.
class RadialGradient(colors: List<Color>, center: Long, radius: Float) : ShaderBrush() {
    private val real: ShaderBrush = Brush.radialGradient(
        colors,
        Offset(Float.fromBits((center ushr 32).toInt()), Float.fromBits(center.toInt())),
        radius,
    ) as ShaderBrush

    override fun createShader(size: Size): Shader = real.createShader(size)
    override fun equals(other: Any?): Boolean = other is RadialGradient && other.real == real
    override fun hashCode(): Int = real.hashCode()
    override fun toString(): String = real.toString()
}
