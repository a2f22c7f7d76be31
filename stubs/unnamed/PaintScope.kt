// Stand-in name for androidx.compose.ui.graphics.Paint (R8-renamed; the paint that ShaderBrush's
// applyTo sets up). Paint's colour members have mangled JVM names (Color is a value class), so this
// holds a real Paint and hands each member on to it, the colour as its packed long.
package unnamed

import android.graphics.Shader
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint

class PaintScope(@JvmField val real: Paint) {
    // Paint.color, packed
    fun color(): Long = real.color.value.toLong()

    fun setColor(color: Long) {
        real.color = Color(color.toULong())
    }

    // Paint.shader
    fun getShader(): Shader? = real.shader

    fun setShader(shader: Shader?) {
        real.shader = shader
    }

    // Paint.alpha
    fun setAlpha(alpha: Float) {
        real.alpha = alpha
    }

    // Paint.asFrameworkPaint()
    fun asFrameworkPaint(): android.graphics.Paint = real.asFrameworkPaint()
}
