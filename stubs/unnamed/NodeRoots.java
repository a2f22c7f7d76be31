// Stand-in name for compose-ui's DelegatableNode_androidKt (R8-renamed; rootView = requireView, the
// owner's Android view). Hands on to compose-ui.
package unnamed;

import android.view.View;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatableNode_androidKt;

public final class NodeRoots {
    private NodeRoots() {
    }

    // DelegatableNode.requireView()
    public static View rootView(DelegatableNode node) {
        return DelegatableNode_androidKt.requireView(node);
    }
}
