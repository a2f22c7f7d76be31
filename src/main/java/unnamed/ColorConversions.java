package unnamed;

/** Colour text conversions of the colour picker (HsvColorAction). */
public final class ColorConversions {
    private ColorConversions() {
    }

    /** The packed ARGB of a "#RRGGBB" (opaque) or "#AARRGGBB" string. */
    public static int hexToArgb(String hex) {
        String digits = hex.startsWith("#") ? hex.substring(1) : hex;
        long value = Long.parseLong(digits, 16);
        if (digits.length() <= 6) {
            value |= 0xFF000000L;
        }
        return (int) value;
    }
}
