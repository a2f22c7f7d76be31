package unnamed;


import kotlin.jvm.functions.Function2;

// Stand-in name for a merged R8 facade (ComposeUiNode.Companion under a misleading name); this file
// holds its ComposeUiNode.Companion members only. Hands on to compose-ui.
public class KoinApp {
    private KoinApp() {}

    // Compose ui: ComposeUiNode.SetModifier
    public static final Function2 setModifier = ComposeUiNodes.SET_MODIFIER;
    public static final Function2 SET_MODIFIER = ComposeUiNodes.SET_MODIFIER;
    // Compose ui: ComposeUiNode.SetResolvedCompositionLocals
    public static final Function2 setLocals = ComposeUiNodes.SET_LOCALS;
    public static final Function2 setLocalMap = ComposeUiNodes.SET_LOCALS;
    public static final Function2 SET_LOCALS = ComposeUiNodes.SET_LOCALS;
    // Compose ui: ComposeUiNode.SetMeasurePolicy
    public static final Function2 setPolicy = ComposeUiNodes.SET_MEASURE_POLICY;
    public static final Function2 setMeasurePolicy = ComposeUiNodes.SET_MEASURE_POLICY;
    public static final Function2 SET_LAYOUT = ComposeUiNodes.SET_MEASURE_POLICY;
    // Compose ui: ComposeUiNode.SetCompositeKeyHash
    public static final Function2 setKeyHash = ComposeUiNodes.SET_HASH;
    public static final Function2 SET_HASH = ComposeUiNodes.SET_HASH;
    // Compose ui: node hook after the key hash (no 1.8.2 counterpart; see ComposeUiNodes.APPLY_HASH)
    public static final Function2 onAttach = ComposeUiNodes.APPLY_HASH;
    public static final Function2 keyHashUpdate = ComposeUiNodes.APPLY_HASH;
    public static final Function2 APPLY_HASH = ComposeUiNodes.APPLY_HASH;

    // --- Compose UI members (Alignment.Companion) ---

    // Alignment.CenterVertically
    public static final rs centerVertical = m6.w;
    public static final rs centerVertically = m6.w;
    // Alignment.Start
    public static final qs startAlignment = m6.y;
    public static final qs startHorizontally = m6.y;
    // Alignment.CenterVertically (the row alignment of its one call site)
    public static final rs SHAPE = m6.w;

    // --- Alignment.Center, the content alignment of a dialog's root Box (DeleteConfirmDialogContent)
    public static final ss boxAlignment = m6.q;
}
