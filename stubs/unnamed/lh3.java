// Stand-in name for a merged R8 facade; this file holds its Compose-runtime member only.
// Hands on to compose-runtime.
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class lh3 {
    private lh3() {}

    // Compose runtime: RecomposeScopeImplKt.updateChangedFlags
    public static int e0(int flags) { return RecomposeScopeImplKt.updateChangedFlags(flags); }
}
