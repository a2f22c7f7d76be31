// Stand-in name for compose-ui-graphics' Color (R8-renamed: the boxed value class and its
// companion; also called g90, whose callers now name this class, with its member spellings b, c,
// h, i); hands on to Color. Values are packed colour longs, as Color's own.
package unnamed;

public final class Color2 {
    // Color.Black, packed (g90.b)
    public static final long b = ComposeUiBridge.black();
    // Color.White, packed
    public static final long WHITE = ComposeUiBridge.white();
    // Color.Transparent, packed
    public static final long transparent = ComposeUiBridge.transparent();
    // Color.White, packed: the sheen of a gradient that its one call site fades to 2-5 %
    public static final long accentColor = WHITE;
    // Color's $stable flag (g90.h)
    public static final int h = 0;

    // the packed value of the boxed Color
    public final long value;

    public Color2(long value) {
        this.value = value;
    }

    // Color.copy(alpha = alpha) (g90.c)
    public static long c(long color, float alpha) {
        return ComposeUiBridge.colorCopy(color, alpha);
    }

    // Color.copy(alpha = alpha)
    public static long withAlpha(long color, float alpha) {
        return ComposeUiBridge.colorCopy(color, alpha);
    }

    // Color.getAlpha(value)
    public static float toFloat(long color) {
        return ComposeUiBridge.alpha(color);
    }

    // Color.toString(value) (g90.i)
    public static String i(long color) {
        return ComposeUiBridge.colorToString(color);
    }

    // Color.toString(value)
    public static String describe(long color) {
        return ComposeUiBridge.colorToString(color);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Color2 && ((Color2) o).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return i(value);
    }
}
