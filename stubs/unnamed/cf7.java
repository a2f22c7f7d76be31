// Stand-in name for a merged R8 facade (cf7); this file holds compose-ui members only.
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

public class cf7 {
    // --- compose-ui autofill ---
    // The API 34 input-type semantics key the autofill structure reads: compose-ui 1.8.2 has no such
    // property, so this is a key of its own that no library node sets.
    public static final SemanticsPropertyKey E = new SemanticsPropertyKey("InputType", (x, y) -> x);
}
