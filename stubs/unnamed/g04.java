// Stand-in name for a merged R8 facade; here only its Compose UI / foundation members
// (focusRequester, border), each handing on to compose-ui / foundation.
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.graphics.Shape;

public class g04 {
    // --- Compose UI / foundation members ---

    // FocusRequesterModifierKt.focusRequester(modifier, focusRequester)
    public static ip3 q(Modifier modifier, as1 focusRequester) {
        return ip3.of(FocusRequesterModifierKt.focusRequester(modifier, focusRequester.requester));
    }

    // BorderKt.border(modifier, width.dp, Color(color), shape)
    public static ip3 f(Modifier modifier, float width, long color, Shape shape) {
        return ip3.of(ComposeUiBridge.border(modifier, width, color, shape));
    }
}
