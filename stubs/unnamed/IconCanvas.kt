// Stand-in name for compose-ui-graphics' DrawScope helpers (R8-outlined default-argument calls
// DrawScope.drawPath$default / drawLine$default, and DrawScope.size). Hands on to DrawScope: the
// canvas is the library's own DrawScope; colours, points and sizes are the packed longs of
// Color, Offset and Size.
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

object IconCanvas {
    // DrawScope.size, packed
    @JvmStatic
    fun size(scope: DrawScope): Long = scope.size.packedValue

    // DrawScope.drawPath(path, color, style = style) (the other arguments left at their defaults)
    @JvmStatic
    fun drawPath(scope: DrawScope, path: Path, color: Long, style: DrawStyle, defaults: Int) {
        scope.drawPath(path, Color(color.toULong()), style = style)
    }

    // DrawScope.drawLine(color, start, end, strokeWidth, cap) (the other arguments left at their
    // defaults); cap is StrokeCap's value: 0 Butt, 1 Round, 2 Square
    @JvmStatic
    fun drawDot(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, defaults: Int) {
        val strokeCap = when (cap) {
            1 -> StrokeCap.Round
            2 -> StrokeCap.Square
            else -> StrokeCap.Butt
        }
        scope.drawLine(Color(color.toULong()), unpack(start), unpack(end), strokeWidth, strokeCap)
    }

    private fun unpack(p: Long) = Offset(Float.fromBits((p ushr 32).toInt()), Float.fromBits(p.toInt()))
}
