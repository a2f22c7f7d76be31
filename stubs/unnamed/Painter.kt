// Stand-in name for androidx.compose.ui.graphics.ShaderBrush (R8-renamed; the Brush base that
// BrushShaderCache extends): hands on to compose ui-graphics; the real createShader(Size) forwards
// to the Java-callable createShader(long) on the packed size.
package unnamed

import android.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.geometry.Size

abstract class Painter : ShaderBrush() {
    abstract fun createShader(size: Long): Shader

    // ShaderBrush.applyTo(size, paint, alpha) on the packed size and a PaintScope
    abstract fun applyToPaint(alpha: Float, size: Long, paint: PaintScope)

    final override fun createShader(size: Size): Shader = createShader(
        (java.lang.Float.floatToRawIntBits(size.width).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(size.height).toLong() and 0xffffffffL))
}
