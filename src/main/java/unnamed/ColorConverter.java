/*
 * Converts CIE XYZ coordinates to a packed Android sRGB color in three steps: a linear matrix,
 * sRGB gamma encoding, then rounding and clamping each channel to 0..255.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorConverter {
    public static final ThreadLocal cache = new ThreadLocal<>();

    // Converts CIE XYZ values (0..100 scale) to an sRGB color.
    public static int xyzToColor(double x, double y, double z) {
        double tmpR = (-0.4986 * z + (-1.5372 * y + 3.2406 * x)) / 100.0;
        double tmpG = (0.0415 * z + (1.8758 * y + -0.9689 * x)) / 100.0;
        double tmpB = (1.057 * z + (-0.204 * y + 0.0557 * x)) / 100.0;
        // Values at or below 0.0031308 take the linear segment and larger ones take the 1/2.4
        // power curve; for example, 0.5 gives 0.5^0.41667 * 1.055 - 0.055 ≈ 0.735, which scales to
        // 188.
        double R = tmpR > 0.0031308d ? Math.pow(tmpR, 0.4166666666666667d) * 1.055d - 0.055d : tmpR * 12.92d;
        double G = tmpG > 0.0031308d ? Math.pow(tmpG, 0.4166666666666667d) * 1.055d - 0.055d : tmpG * 12.92d;
        double B = tmpB > 0.0031308d ? Math.pow(tmpB, 0.4166666666666667d) * 1.055d - 0.055d : tmpB * 12.92d;
        int rR = clampChannel((int) Math.round(R * 255.0));
        int gG = clampChannel((int) Math.round(G * 255.0));
        int bB = clampChannel((int) Math.round(B * 255.0));
        return Color.rgb(rR, gG, bB);
    }

    /**
     * Out-of-gamut XYZ input can give channels below 0 or above 1, so this clamps before
     * Color.rgb: -3 becomes 0, 300 becomes 255 and 128 stays.
     */
    public static int clampChannel(int v) {
        if (v < 0) {
            return 0;
        }
        return Math.min(v, 255);
    }
}
