// Stand-in name for a merged R8 facade (ComposeUiNode.Companion and Alignment.Companion under a
// misleading name); this file holds its Alignment members only, each the same value as in m6.
// Hands on to compose-ui.
package unnamed;

public class KoinApp {
    // --- Compose UI members (Alignment.Companion) ---

    // Alignment.CenterVertically
    public static final rs centerVertical = m6.w;
    public static final rs centerVertically = m6.w;
    // Alignment.Start
    public static final qs startAlignment = m6.y;
    public static final qs startHorizontally = m6.y;
    // Alignment.CenterVertically (the row alignment of its one call site)
    public static final rs SHAPE = m6.w;
}
