package unnamed;

import android.util.Rational;

/** Aspect ratios as reduced fractions. */
public final class RatioUtils {
    private RatioUtils() {
    }

    /** width:height reduced by their greatest common divisor (1920x1080 gives 16/9). */
    public static Rational rationalOf(int width, int height) {
        if (width <= 0 || height <= 0) {
            return Rational.NaN;
        }
        int a = width;
        int b = height;
        while (b != 0) {
            int t = a % b;
            a = b;
            b = t;
        }
        return new Rational(width / a, height / a);
    }
}
