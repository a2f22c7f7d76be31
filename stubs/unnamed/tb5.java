// Stand-in name for androidx.compose.ui.semantics.SemanticsActions (R8-renamed; its keys as static
// fields). Hands on to compose-ui: each field is the library's own key object.
package unnamed;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

public final class tb5 {
    private tb5() {
    }

    // SemanticsActions.OnClick
    public static final SemanticsPropertyKey b = SemanticsActions.INSTANCE.getOnClick();
    // SemanticsActions.OnLongClick
    public static final SemanticsPropertyKey c = SemanticsActions.INSTANCE.getOnLongClick();
    // SemanticsActions.SetText
    public static final SemanticsPropertyKey k = SemanticsActions.INSTANCE.getSetText();
    // SemanticsActions.RequestFocus
    public static final SemanticsPropertyKey w = SemanticsActions.INSTANCE.getRequestFocus();
}
