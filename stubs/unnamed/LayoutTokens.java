// Stand-in name for a merged R8 facade under a readable name (ComposeUiNode setters, Alignment
// values, text styles); this file holds its Alignment members (the same values as m6's) and the
// player overlay's node setters, Box alignment and time text styles.
// Hands on to compose-ui.
package unnamed;

public class LayoutTokens {
    // --- Compose UI members (Alignment.Companion) ---

    // Alignment.CenterVertically
    public static final rs centerVertical = m6.w;
    // Alignment.Bottom
    public static final rs bottomVertical = m6.x;

    // --- player overlay members: ComposeUiNode setters, Box alignment, time text styles ---
    // ComposeUiNode.SetModifier
    public static final kotlin.jvm.functions.Function2 setModifier = ComposeUiNodes.SET_MODIFIER;
    // ComposeUiNode.SetResolvedCompositionLocals
    public static final kotlin.jvm.functions.Function2 setLocals = ComposeUiNodes.SET_LOCALS;
    // ComposeUiNode.SetMeasurePolicy
    public static final kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNodes.SET_MEASURE_POLICY;
    // ComposeUiNode.SetCompositeKeyHash
    public static final kotlin.jvm.functions.Function2 setKeyHash = ComposeUiNodes.SET_HASH;
    // the node hook applied after the key hash (see ComposeUiNodes.APPLY_HASH)
    public static final kotlin.jvm.functions.Function2 applyKeyHash = ComposeUiNodes.APPLY_HASH;
    // Alignment.TopStart (Box's default content alignment)
    public static final ss boxAlignment = m6.m;
    // TextStyle.Default (the elapsed and remaining time labels of the player's seek row)
    public static final em6 elapsedTimeStyle = new em6(androidx.compose.ui.text.TextStyle.Companion.getDefault());
    public static final em6 remainingTimeStyle = new em6(androidx.compose.ui.text.TextStyle.Companion.getDefault());
    // --- end player overlay members
}
