// Stand-in name for a merged R8 facade; this file holds its ComposeUiNode.Companion members only.
// Hands on to compose-ui.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class LayoutConstants {
    private LayoutConstants() {}

    // Compose ui: ComposeUiNode.SetMeasurePolicy
    public static final Function2 setMeasurePolicy = ComposeUiNodes.SET_MEASURE_POLICY;
    // Compose ui: ComposeUiNode.SetResolvedCompositionLocals
    public static final Function2 setLocalMap = ComposeUiNodes.SET_LOCALS;
    // Compose ui: ComposeUiNode.SetCompositeKeyHash
    public static final Function2 setCompoundHash = ComposeUiNodes.SET_HASH;
    // Compose ui: node hook after the key hash (no 1.8.2 counterpart; see ComposeUiNodes.APPLY_HASH)
    public static final Function2 applyCompoundHash = ComposeUiNodes.APPLY_HASH;
    // Compose ui: ComposeUiNode.SetModifier
    public static final Function2 setModifier = ComposeUiNodes.SET_MODIFIER;
}
