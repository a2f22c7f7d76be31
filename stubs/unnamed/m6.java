package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Alignment;

// Stand-in name for a merged R8 facade; this file holds its ComposeUiNode.Companion members only.
// Hands on to compose-ui.
public final class m6 {
    private m6() {}

    // Compose ui: ComposeUiNode.SetModifier
    public static final Function2 D = ComposeUiNodes.SET_MODIFIER;
    // Compose ui: ComposeUiNode.SetResolvedCompositionLocals
    public static final Function2 E = ComposeUiNodes.SET_LOCALS;
    // Compose ui: ComposeUiNode.SetMeasurePolicy
    public static final Function2 F = ComposeUiNodes.SET_MEASURE_POLICY;
    // Compose ui: ComposeUiNode.SetCompositeKeyHash
    public static final Function2 G = ComposeUiNodes.SET_HASH;
    // Compose ui: node hook after the key hash (no 1.8.2 counterpart; see ComposeUiNodes.APPLY_HASH)
    public static final Function2 H = ComposeUiNodes.APPLY_HASH;

    // --- Compose UI members (Alignment.Companion) ---
}
