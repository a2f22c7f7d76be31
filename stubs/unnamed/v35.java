// Stand-in name for a merged R8 facade; here only its Compose members (focusable, RectangleShape),
// each handing on to foundation / compose-ui.
package unnamed;

import androidx.compose.foundation.FocusableKt;
import androidx.compose.ui.Modifier;

public class v35 {
    // --- Compose foundation / UI members ---

    // RectangleShapeKt.getRectangleShape()
    public static final u27 c = new u27();

    // FocusableKt.focusable(modifier) with its defaults (enabled, no interaction source)
    public static ip3 C(Modifier modifier) {
        return ip3.of(FocusableKt.focusable(modifier, true, null));
    }
}
