package unnamed

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * The weather icons' parts (WeatherIconDrawer): coordinates are on the icon's 100-by-100 grid and
 * scaled by [unit] (a hundredth of the shorter side); colours are packed Color values.
 */
object WeatherDrawing {
    /** The grid point (x, y) in pixels, as a packed Offset. */
    @JvmStatic
    fun pointAt(unit: Float, x: Float, y: Float): Long = pack(x * unit, y * unit)

    /**
     * A cloud centred on (cx, cy): three overlapping puffs over a rounded base, about 54 by 36 grid
     * units at scale 1.
     */
    @JvmStatic
    fun drawCloud(unit: Float, cx: Float, cy: Float, scale: Float, color: Long, canvas: DrawScope) {
        val c = Color(color.toULong())
        val s = unit * scale
        val x = cx * unit
        val y = cy * unit
        canvas.drawCircle(c, 12f * s, Offset(x - 14f * s, y + 2f * s))
        canvas.drawCircle(c, 17f * s, Offset(x, y - 6f * s))
        canvas.drawCircle(c, 13f * s, Offset(x + 14f * s, y + 1f * s))
        canvas.drawRoundRect(
            c,
            Offset(x - 27f * s, y + 1f * s),
            Size(54f * s, 13f * s),
            CornerRadius(6.5f * s, 6.5f * s),
        )
    }

    /** A sun centred on (cx, cy): a disc and eight rays that reach out to [radius]. */
    @JvmStatic
    fun drawSun(unit: Float, cx: Float, cy: Float, radius: Float, color: Long, canvas: DrawScope) {
        val c = Color(color.toULong())
        val center = Offset(cx * unit, cy * unit)
        canvas.drawCircle(c, radius * 0.58f * unit, center)
        val stroke = radius * 0.14f * unit
        for (i in 0 until 8) {
            val angle = Math.toRadians(i * 45.0)
            val dx = Math.cos(angle).toFloat()
            val dy = Math.sin(angle).toFloat()
            val inner = radius * 0.74f * unit
            val outer = radius * unit
            canvas.drawLine(
                c,
                Offset(center.x + dx * inner, center.y + dy * inner),
                Offset(center.x + dx * outer, center.y + dy * outer),
                stroke,
                StrokeCap.Round,
            )
        }
    }

    /** A crescent moon in the circle of [radius] around (cx, cy), lit on its left. */
    @JvmStatic
    fun drawMoon(unit: Float, cx: Float, cy: Float, radius: Float, color: Long, canvas: DrawScope) {
        val r = radius * unit
        val x = cx * unit
        val y = cy * unit
        val disc = Path().apply { addOval(Rect(Offset(x, y), r)) }
        val shadow = Path().apply { addOval(Rect(Offset(x + r * 0.45f, y - r * 0.3f), r * 0.85f)) }
        val crescent = Path.combine(PathOperation.Difference, disc, shadow)
        canvas.drawPath(crescent, Color(color.toULong()))
    }

    /** [count] slanted drops, 12 grid units apart, the first starting at (x, y). */
    @JvmStatic
    fun drawRain(canvas: DrawScope, unit: Float, x: Float, y: Float, count: Int, color: Long) {
        val c = Color(color.toULong())
        for (i in 0 until count) {
            val dx = x + i * 12f
            canvas.drawLine(
                c,
                Offset(dx * unit, y * unit),
                Offset((dx - 3f) * unit, (y + 10f) * unit),
                3f * unit,
                StrokeCap.Round,
            )
        }
    }

    private fun pack(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}
