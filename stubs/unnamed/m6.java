// Stand-in name for a merged R8 facade; here only its Compose UI members: the Alignment.Companion
// values, in the companion's declaration order (m TopStart ... u BottomEnd, v Top,
// w CenterVertically, x Bottom, y Start, z CenterHorizontally), each handing on to compose-ui.
package unnamed;

import androidx.compose.ui.Alignment;

public class m6 {
    // --- Compose UI members (Alignment.Companion) ---

    // Alignment.TopStart
    public static final ss m = new ss(Alignment.Companion.getTopStart());
    // Alignment.TopCenter
    public static final ss n = new ss(Alignment.Companion.getTopCenter());
    // Alignment.TopEnd
    public static final ss o = new ss(Alignment.Companion.getTopEnd());
    // Alignment.CenterStart
    public static final ss p = new ss(Alignment.Companion.getCenterStart());
    // Alignment.Center
    public static final ss q = new ss(Alignment.Companion.getCenter());
    // Alignment.CenterEnd
    public static final ss r = new ss(Alignment.Companion.getCenterEnd());
    // Alignment.BottomStart
    public static final ss s = new ss(Alignment.Companion.getBottomStart());
    // Alignment.BottomCenter
    public static final ss t = new ss(Alignment.Companion.getBottomCenter());
    // Alignment.BottomEnd
    public static final ss u = new ss(Alignment.Companion.getBottomEnd());
    // Alignment.Top
    public static final rs v = new rs(Alignment.Companion.getTop());
    // Alignment.CenterVertically
    public static final rs w = new rs(Alignment.Companion.getCenterVertically());
    // Alignment.Bottom
    public static final rs x = new rs(Alignment.Companion.getBottom());
    // Alignment.Start
    public static final qs y = new qs(Alignment.Companion.getStart());
    // Alignment.CenterHorizontally
    public static final qs z = new qs(Alignment.Companion.getCenterHorizontally());
}
