// Stand-in name for two keys of androidx.compose.ui.semantics.SemanticsProperties (R8-renamed; its
// keys as static fields) that compose-ui 1.8.2 lacks. The keys the library has are named as
// SemanticsProperties' own in ComposeUiHelper.
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

public final class ec5 {
    private ec5() {
    }

    // The explicit autofill value and the sensitive-data flag: compose-ui 1.8.2 has no such
    // properties, so these are keys of their own that no node of the served library sets.
    public static final SemanticsPropertyKey s = new SemanticsPropertyKey("AutofillValue", (x, y) -> x);
    public static final SemanticsPropertyKey n = new SemanticsPropertyKey("IsSensitiveData", (x, y) -> x);
}
