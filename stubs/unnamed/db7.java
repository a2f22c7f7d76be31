// Stand-in name for a merged R8 facade; here only its Compose foundation members (scroll),
// each handing on to foundation's ScrollKt.
package unnamed;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public class db7 {
    // --- Compose foundation members ---

    // ScrollKt.verticalScroll(modifier, state, enabled) with the default fling, not reversed
    public static ip3 Y(Modifier modifier, ScrollState state, boolean enabled) {
        return ip3.of(ScrollKt.verticalScroll(modifier, state, enabled, null, false));
    }

    // ScrollKt.rememberScrollState(0, composer)
    public static ScrollState W(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }
}
