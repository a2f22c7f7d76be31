// Stand-in name for ComposeUiNode.Companion's Constructor (R8 output under a readable name).
// Hands on to compose-ui.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LayoutNodes {
    private LayoutNodes() {}

    // Compose ui: ComposeUiNode.Constructor
    public static final Function0 CONSTRUCTOR = ComposeUiNodes.CONSTRUCTOR;
    public static final Function0 FACTORY = ComposeUiNodes.CONSTRUCTOR;
    public static final Function0 factory = ComposeUiNodes.CONSTRUCTOR;
}
