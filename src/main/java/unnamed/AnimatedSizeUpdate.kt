/*
 * Runs one suspending step that derives a value from expandedHeightPx along the axis given by
 * sheetState.d, awaits CoroutineBuilder.i0 on it, converts the result through sheetState.e and
 * writes it back into animatedSize.l.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation

class AnimatedSizeUpdate(
    private val sheetState: p85,
    private val animatedSize: sz4,
    private val expandedHeightPx: Long
) {
  suspend operator fun invoke(scope: o85) {
    val reversed = et2(1, sheetState, scope)
    val presetName = sheetState.c
    val centerField = animatedSize.l
    val startOffset = sheetState.d
    val delta =
        sheetState
            .e(if (startOffset === Orientation.Horizontal) h27.d(expandedHeightPx) else h27.e(expandedHeightPx))
    val result =
        CoroutineBuilder.i0(
            presetName.b, rw0(delta, presetName, reversed, null))
    val centerY = sheetState.e((result as Number).toFloat())
    // Orientation is read again from sheetState.d after the suspension rather than reusing the
    // value read before it.
    animatedSize.l =
        if (sheetState.d === Orientation.Horizontal) h27.b(centerField, centerY, 0.0f, 2) else h27.b(centerField, 0.0f, centerY, 1)
  }
}
