package unnamed;

/**
 * The colour sampled behind the name backdrop (the wallpaper), which the root content provides to
 * the glass surfaces (GlassStyles.colorProvider): its average colour (ARGB) and whether it is dark.
 */
public final class ColorInfo {
    public final int argb;
    public final boolean dark;

    public ColorInfo(int argb) {
        this.argb = argb;
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        // Relative luminance (Rec. 709 weights) below the middle counts as dark.
        this.dark = 0.2126 * r + 0.7152 * g + 0.0722 * b < 128;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ColorInfo && ((ColorInfo) other).argb == argb);
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(argb);
    }

    @Override
    public String toString() {
        return "ColorInfo(argb=#" + Integer.toHexString(argb) + ", dark=" + dark + ")";
    }
}
