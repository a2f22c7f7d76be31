// Stand-in name for ComposeUiNode.Companion's Constructor (R8 output under a readable name).
// Hands on to compose-ui.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NodeConstructors {
    private NodeConstructors() {}

    // Compose ui: ComposeUiNode.Constructor
    public static final Function0 nodeConstructor = ComposeUiNodes.CONSTRUCTOR;
}
