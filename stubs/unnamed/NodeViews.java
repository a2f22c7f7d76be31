// Stand-in name for compose-ui's FocusGroupNode.android.kt getEmbeddedView (R8-renamed;
// requireView = the Android view that an interop layout node embeds): hands on to compose-ui's
// requireLayoutNode(node).getInteropView().
package unnamed;

import android.view.View;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatableNodeKt;

public final class NodeViews {
    private NodeViews() {
    }

    // checkNotNull(requireLayoutNode().getInteropView())
    public static View requireView(DelegatableNode node) {
        View view = DelegatableNodeKt.requireLayoutNode(node).getInteropView();
        if (view == null) {
            throw new IllegalStateException("Required value was null.");
        }
        return view;
    }
}
