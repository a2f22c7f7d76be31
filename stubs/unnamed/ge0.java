// Stand-in name for compose-ui's ComposeUiNode (R8-renamed; d = its Companion, read before the
// node factory ComposeUiNode.Constructor). Hands on to compose-ui.
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

public final class ge0 {
    private ge0() {
    }

    // ComposeUiNode.Companion
    public static final ComposeUiNode.Companion d = ComposeUiNode.Companion;
}
