// Stand-in name for compose-runtime's updateChangedFlags (RecomposeScopeImplKt; R8 outline under
// a readable name, twin of lh3.e0 / ColorConv.updateChangedFlags). Hands on to compose-runtime.
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RecomposeFlags {
    private RecomposeFlags() {
    }

    // Compose runtime: RecomposeScopeImplKt.updateChangedFlags
    public static int adjustFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
