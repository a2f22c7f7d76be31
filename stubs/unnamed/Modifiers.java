// Stand-in name for a merged R8 facade under a readable name (SizeKt and materializeModifier); this
// file holds its Compose foundation members only (height, width). Hands on to SizeKt.
package unnamed;

import androidx.compose.ui.Modifier;

public class Modifiers {
    // --- Compose foundation members ---

    // SizeKt.height(modifier, height.dp)
    public static ip3 height(Modifier modifier, float height) {
        return zx5.g(modifier, height);
    }

    // SizeKt.width(modifier, width.dp)
    public static ip3 width(Modifier modifier, float width) {
        return zx5.o(modifier, width);
    }
}
