package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The plain (non-composable) modifier chain of the app's button (OwnTVCommonKt.ownTvButton, Java),
 * which cannot name the library's mangled clickable / dp functions.
 */
object OwnTVButtonParts {
    /** Rounded fill, a ring while focused, focusable and clickable while enabled, inner padding. */
    @JvmStatic
    fun buttonModifier(modifier: Modifier, focused: MutableState<Any?>, fill: Long, ring: Long, enabled: Boolean, onClick: () -> Unit): Modifier {
        val shape = RoundedCornerShape(10.dp)
        val base = modifier
            .onFocusChanged { focused.value = it.isFocused }
            .clip(shape)
            .background(Color(fill.toULong()), shape)
        val ringed = if (focused.value == true) base.border(2.dp, Color(ring.toULong()), shape) else base
        return ringed
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 18.dp, vertical = 10.dp)
    }
}
