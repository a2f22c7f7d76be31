// Stand-in name for androidx.compose.ui.node.LayoutNode (R8-renamed); this file holds its
// Compose-node-writing member only. Hands on to compose-ui.
package unnamed;

import kotlin.jvm.functions.Function0;

public class sp2 {
    // Compose ui: ComposeUiNode.Constructor (LayoutNode's constructor)
    public static final mp2 e0 = mp2.of(ComposeUiNodes.CONSTRUCTOR);
}
