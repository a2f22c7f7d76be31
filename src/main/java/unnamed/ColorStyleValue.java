/*
 * Wraps one packed long colour as a style that carries a colour and no brush. Equality compares
 * through ColorMath.equalColors, hashing uses the raw long, and toString prints the colour through
 * Color2.describe.
 */
package unnamed;

import androidx.compose.ui.graphics.Brush;

public final class ColorStyleValue implements vk6 {
    public final long value;

    public ColorStyleValue(long value) {
        this.value = value;
        // A value of 16 is passed to Checks.require with the message below; every other value is
        // accepted as is.
        if (!(getValue() != 16L)) {
            Checks.require("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
        }
    }

    @Override
    public final float toFloat() {
        return Color2.toFloat(getValue());
    }

    @Override
    public final long getValue() {
        return this.value;
    }

    @Override
    public final Brush getFontFamily() {
        // This style has no brush, so callers always get null here.
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ColorStyleValue)) {
            return false;
        }
        // Values are compared with equalColors rather than plain ==, and only against another
        // ColorStyleValue.
        return ColorMath.equalColors(this.value, ((ColorStyleValue) other).value);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return TextParts.concat("ColorStyle(value=", Color2.describe(this.value), ")");
    }
}
