package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp

/**
 * The plain (non-composable) modifier chains of the player overlay's pieces (OwnTVCommonKt.seekBar
 * and playlistRow, Java), which cannot name the library's mangled dp / key functions.
 */
object PlayerToolParts {
    /** How far one left/right press on the focused seek bar moves, in ms. */
    const val SEEK_STEP_MS = 10_000L

    /**
     * The seek bar: a full-width track filled to position/duration, taller while focused; left and
     * right (key down) report the position one step back or forward, within 0 and the duration.
     */
    @JvmStatic
    fun seekBarModifier(
        modifier: Modifier, focused: MutableState<Any?>, positionMs: Long, durationMs: Long,
        track: Long, fill: Long, onSeek: (Long) -> Unit,
    ): Modifier {
        val fraction = if (durationMs > 0L) (positionMs.toFloat() / durationMs).coerceIn(0f, 1f) else 0f
        val isFocused = focused.value == true
        return modifier
            .fillMaxWidth()
            .height(if (isFocused) 10.dp else 6.dp)
            .onFocusChanged { focused.value = it.isFocused }
            .onKeyEvent { event ->
                if (event.type != KeyEventType.KeyDown || durationMs <= 0L) return@onKeyEvent false
                when (event.key) {
                    Key.DirectionLeft -> { onSeek((positionMs - SEEK_STEP_MS).coerceIn(0L, durationMs)); true }
                    Key.DirectionRight -> { onSeek((positionMs + SEEK_STEP_MS).coerceIn(0L, durationMs)); true }
                    else -> false
                }
            }
            .focusable()
            .drawBehind {
                drawRect(Color(track.toULong()))
                drawRect(Color(fill.toULong()), size = Size(size.width * fraction, size.height))
            }
    }

    /** A row that scrolls sideways (to the focused item). */
    @JvmStatic
    fun scrollingRow(modifier: Modifier, state: ScrollState): Modifier =
        modifier.fillMaxWidth().horizontalScroll(state)
}
