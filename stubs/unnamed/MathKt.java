// Stand-in name for a merged R8 facade; this file holds its Compose-runtime member only.
// Hands on to compose-runtime.
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MathKt {
    private MathKt() {}

    // Compose runtime: RecomposeScopeImplKt.updateChangedFlags
    public static int keyOf(int flags) { return RecomposeScopeImplKt.updateChangedFlags(flags); }
}
