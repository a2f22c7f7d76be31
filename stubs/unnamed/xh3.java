// Stand-in name for a merged R8 facade; here only its Compose foundation member (background),
// handing on to foundation's BackgroundKt.
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

public class xh3 {
    // --- Compose foundation members ---

    // BackgroundKt.background(modifier, Color(color), shape)
    public static ip3 j(Modifier modifier, long color, Shape shape) {
        return ip3.of(ComposeUiBridge.background(modifier, color, shape));
    }
}
