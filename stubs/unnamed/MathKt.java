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

    // Media3 group: Util.constrainValue(value, min, max)
    public static long constrain(long value, long min, long max) { return androidx.media3.common.util.Util.constrainValue(value, min, max); }

    // Media3 group: Util.binarySearchFloor(array, value, inclusive = true, stayInBounds)
    public static int binarySearchFloor(long[] array, long value, boolean stayInBounds) {
        return androidx.media3.common.util.Util.binarySearchFloor(array, value, true, stayInBounds);
    }

    // Media3 group: Util.intToStringMaxRadix(i) (bundle field keys)
    public static String intToStringMaxRadix(int i) { return androidx.media3.common.util.Util.intToStringMaxRadix(i); }
}
