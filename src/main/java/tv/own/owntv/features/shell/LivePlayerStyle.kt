package tv.own.owntv.features.shell

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * The modifiers of Live TV's player (LivePlayer, Java): the full-screen player, its overlay over the picture's foot and the
 * popover's place, and the mini player's picture in the rail; and the effect that gives a player's controls the focus.
 */
object LivePlayerStyle {
    /** The full-screen player: the whole window, black behind the picture. */
    @JvmStatic
    fun screen(modifier: Modifier): Modifier = modifier.fillMaxSize().background(Color.Black)

    /** The overlay at the picture's foot: its width, on a translucent black; [focus] gives it the focus, which it hands to its tools. */
    @JvmStatic
    fun overlay(box: BoxScope, focus: FocusRequester): Modifier = with(box) { Modifier.align(Alignment.BottomStart) }
        .fillMaxWidth()
        .background(Color.Black.copy(alpha = 0.6f))
        .padding(horizontal = 48.dp, vertical = 24.dp)
        .focusRequester(focus)
        .focusable()

    /** A tool's popover: at the top right, over the picture. */
    @JvmStatic
    fun popover(box: BoxScope): Modifier = with(box) { Modifier.align(Alignment.TopEnd) }.padding(32.dp)

    /** The mini player's picture: the rail's width, at 16:9. */
    @JvmStatic
    fun mini(): Modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)

    /**
     * An effect that gives [focus]'s target the focus and moves it on into the target's first control (FocusDirection.Enter;
     * a target without controls keeps it), again on the next two frames while the focus is elsewhere: a focused control that
     * the same change removed (the picked channel's button) gives its focus up only after the new controls came.
     */
    @JvmStatic
    fun takeFocus(focus: FocusRequester, manager: FocusManager): suspend CoroutineScope.() -> Unit = {
        repeat(3) {
            try {
                if (focus.requestFocus(FocusDirection.Enter)) {
                    manager.moveFocus(FocusDirection.Enter)
                }
            } catch (_: IllegalStateException) {
                // Not placed (yet): the next frame tries again.
            }
            withFrameNanos { }
        }
    }
}
