// Stand-in name for compose-ui's FocusTraversalKt (R8-renamed; findFocused = findActiveFocusNode,
// focusRect = focusRect). Hands on to compose-ui.
package unnamed;

import androidx.compose.ui.focus.FocusTargetNode;
import androidx.compose.ui.focus.FocusTraversalKt;
import androidx.compose.ui.geometry.Rect;

public final class FocusSearch {
    private FocusSearch() {
    }

    // FocusTargetNode.findActiveFocusNode()
    public static FocusTargetNode findFocused(FocusTargetNode node) {
        return FocusTraversalKt.findActiveFocusNode(node);
    }

    // FocusTargetNode.focusRect()
    public static Rect focusRect(FocusTargetNode node) {
        return FocusTraversalKt.focusRect(node);
    }
}
