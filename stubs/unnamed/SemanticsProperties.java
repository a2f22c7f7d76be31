// Stand-in name for compose-ui's SemanticsActions keys as ActionLambda2 kind 20 sets them
// (R8-renamed): primaryAction = SemanticsActions.OnClick, secondaryAction = SemanticsActions.OnLongClick
// (the second is not confirmed by any file: no file constructs kind 20). Hands on to compose-ui.
package unnamed;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

public final class SemanticsProperties {
    private SemanticsProperties() {
    }

    // SemanticsActions.OnClick
    public static final SemanticsPropertyKey primaryAction = SemanticsActions.INSTANCE.getOnClick();
    // SemanticsActions.OnLongClick
    public static final SemanticsPropertyKey secondaryAction = SemanticsActions.INSTANCE.getOnLongClick();
}
