// Stand-in name for a merged R8 facade under a readable name; this file holds its Compose
// foundation member only (spacer = SpacerKt.Spacer). Hands on to foundation-layout.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public class SpacerHelpers {
    // --- Compose foundation members ---

    // SpacerKt.Spacer(modifier, composer, 0)
    public static void spacer(Composer composer, Modifier modifier) {
        j26.f(composer, modifier);
    }
}
