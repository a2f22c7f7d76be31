package tv.own.owntv.features.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The plain (non-composable) modifier chains of the settings rows, for SettingsRowsKt (Java), which
 * cannot name the library's mangled clickable / dp functions.
 */
object SettingsRowParts {
    /**
     * A settings row's surface: full width, rounded, tinted by focus, focusable and clickable (a
     * remote's centre key clicks a focused clickable).
     */
    @JvmStatic
    fun rowModifier(modifier: Modifier, focused: MutableState<Any?>, surface: Long, focusedSurface: Long, onClick: () -> Unit): Modifier {
        val shape = RoundedCornerShape(12.dp)
        return modifier
            .onFocusChanged { focused.value = it.isFocused }
            .clip(shape)
            .background(Color((if (focused.value == true) focusedSurface else surface).toULong()), shape)
            .clickable(onClick = onClick)
    }

    /** A square placeholder for a row's icon: the app draws its glyphs elsewhere. */
    @JvmStatic
    fun iconBox(modifier: Modifier, size: Float, color: Long): Modifier =
        modifier.size(size.dp).clip(RoundedCornerShape(6.dp)).background(Color(color.toULong()))
}
