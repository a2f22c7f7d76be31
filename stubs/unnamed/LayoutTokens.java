// Stand-in name for a merged R8 facade under a readable name (ComposeUiNode setters, Alignment
// values, text styles); this file holds its Alignment members only, the same values as m6's.
// Hands on to compose-ui.
package unnamed;

public class LayoutTokens {
    // --- Compose UI members (Alignment.Companion) ---

    // Alignment.CenterVertically
    public static final rs centerVertical = m6.w;
    // Alignment.Bottom
    public static final rs bottomVertical = m6.x;
}
