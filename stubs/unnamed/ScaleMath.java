// Stand-in name for androidx.media3.common.util.Util's scaleLargeValue (R8-renamed): hands on to
// media3-common.
package unnamed;

import androidx.media3.common.util.Util;
import java.math.RoundingMode;

public final class ScaleMath {
    private ScaleMath() {
    }

    /** Util.scaleLargeValue(value, multiplier, divisor, roundingMode): value * multiplier / divisor without overflow. */
    public static long multiplyAndDivide(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        return Util.scaleLargeValue(value, multiplier, divisor, roundingMode);
    }
}
