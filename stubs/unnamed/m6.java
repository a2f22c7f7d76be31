package unnamed;


import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Alignment;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

// Stand-in name for a merged R8 facade; this file holds its ComposeUiNode.Companion members only.
// Hands on to compose-ui.
public class m6 implements SnapshotMutationPolicy {
    private m6() {
        this.realPolicy = null;
    }

    // --- compose-runtime: SnapshotMutationPolicy, merged into this class by R8 ---
    // f = equivalent; f0 / l0 / j0 = neverEqualPolicy / structuralEqualityPolicy / referentialEqualityPolicy
    private final SnapshotMutationPolicy realPolicy;

    private m6(SnapshotMutationPolicy realPolicy) {
        this.realPolicy = realPolicy;
    }

    public static final m6 f0 = new m6(SnapshotStateKt.neverEqualPolicy());
    public static final m6 l0 = new m6(SnapshotStateKt.structuralEqualityPolicy());
    public static final m6 j0 = new m6(SnapshotStateKt.referentialEqualityPolicy());

    // SnapshotMutationPolicy.equivalent(a, b)
    public boolean f(Object a, Object b) {
        return realPolicy.equivalent(a, b);
    }

    @Override
    public boolean equivalent(Object a, Object b) {
        return realPolicy.equivalent(a, b);
    }

    @Override
    public Object merge(Object previous, Object current, Object applied) {
        return realPolicy.merge(previous, current, applied);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof m6 && java.util.Objects.equals(((m6) other).realPolicy, realPolicy);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(realPolicy);
    }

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

    // Alignment.TopStart
    public static final ss m = new ss(Alignment.Companion.getTopStart());
    // Alignment.TopCenter
    public static final ss n = new ss(Alignment.Companion.getTopCenter());
    // Alignment.TopEnd
    public static final ss o = new ss(Alignment.Companion.getTopEnd());
    // Alignment.CenterStart
    public static final ss p = new ss(Alignment.Companion.getCenterStart());
    // Alignment.Center
    public static final ss q = new ss(Alignment.Companion.getCenter());
    // Alignment.CenterEnd
    public static final ss r = new ss(Alignment.Companion.getCenterEnd());
    // Alignment.BottomStart
    public static final ss s = new ss(Alignment.Companion.getBottomStart());
    // Alignment.BottomCenter
    public static final ss t = new ss(Alignment.Companion.getBottomCenter());
    // Alignment.BottomEnd
    public static final ss u = new ss(Alignment.Companion.getBottomEnd());
    // Alignment.Top
    public static final rs v = new rs(Alignment.Companion.getTop());
    // Alignment.CenterVertically
    public static final rs w = new rs(Alignment.Companion.getCenterVertically());
    // Alignment.Bottom
    public static final rs x = new rs(Alignment.Companion.getBottom());
    // Alignment.Start
    public static final qs y = new qs(Alignment.Companion.getStart());
    // Alignment.CenterHorizontally
    public static final qs z = new qs(Alignment.Companion.getCenterHorizontally());
}
