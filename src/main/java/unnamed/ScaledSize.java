/*
 * Implements Compose's Density with two fixed floats and returns them exactly as constructed; it
 * acts as a value, since equality, hash and string form all depend on both numbers.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

/** The density that the root content provides: the device's density and font scale, scaled by the user's settings. */
public final class ScaledSize implements Density {
    public final float density;
    public final float fontScale;

    public ScaledSize(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public float getDensity() {
        return density;
    }

    @Override
    public float getFontScale() {
        return fontScale;
    }

    @Override
    public boolean equals(Object other) {
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, matching
        // Float.hashCode; so ScaledSize(2f, 0f) is not equal to ScaledSize(2f, -0f).
        return this == other || (other instanceof ScaledSize
                && Float.compare(((ScaledSize) other).density, density) == 0
                && Float.compare(((ScaledSize) other).fontScale, fontScale) == 0);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(density) * 31 + Float.hashCode(fontScale);
    }

    @Override
    public String toString() {
        return "ScaledSize(density=" + density + ", fontScale=" + fontScale + ")";
    }
}
