package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The root content's produceState producer (keys: the backdrop's path, whether it shows, blur
 * support and the layout size): the average colour of the name backdrop (the wallpaper image at
 * the path that [nameState] holds) as a [ColorInfo], or null while no backdrop shows or the image
 * can't be read. Without blur (before API 31) the glass tints with this colour alone.
 */
class NameSizeEffect(
    private val showBackdrop: Boolean,
    @Suppress("unused") private val supportsBlur: Boolean,
    private val layoutSize: zw3,
    private val nameState: g66,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendFunction2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val producer = scope as ProduceStateScope<Any?>
        val block: suspend () -> Unit = { producer.value = sample() }
        return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    private suspend fun sample(): ColorInfo? {
        if (!showBackdrop) return null
        val path = (nameState.value as? String)?.takeIf { it.isNotBlank() } ?: return null
        return withContext(Dispatchers.IO) { averageColour(path) }
    }

    private fun averageColour(path: String): ColorInfo? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        // Decoded at most about 64 px on its longer side: enough for an average.
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 64) sample *= 2
        val bitmap: Bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
        try {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            var r = 0L
            var g = 0L
            var b = 0L
            for (p in pixels) {
                r += (p shr 16) and 0xFF
                g += (p shr 8) and 0xFF
                b += p and 0xFF
            }
            val n = pixels.size.coerceAtLeast(1)
            return ColorInfo((0xFF shl 24) or ((r / n).toInt() shl 16) or ((g / n).toInt() shl 8) or (b / n).toInt())
        } finally {
            bitmap.recycle()
        }
    }
}
