// Stand-in name for a merged R8 facade; this file holds its Compose-runtime member only.
// Hands on to compose-runtime.
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import com.google.common.math.LongMath;

public final class MathKt {
    private MathKt() {}

    // Compose runtime: RecomposeScopeImplKt.updateChangedFlags
    public static int keyOf(int flags) { return RecomposeScopeImplKt.updateChangedFlags(flags); }

    // Media3 group: saturated add, forwards to Guava LongMath.saturatedAdd (served with Media3)
    public static long addSaturated(long a, long b) { return LongMath.saturatedAdd(a, b); }
}
