// Stand-in name for compose-ui-graphics' Color (R8-renamed; the boxed value class and its
// companion: b Black, c copy(alpha), i toString, h its $stable flag); hands on to Color.
package unnamed;

public final class g90 {
    // Color.Black, packed
    public static final long b = ComposeUiBridge.black();
    // Color's $stable flag
    public static final int h = 0;

    // the packed value of the boxed Color
    public final long value;

    public g90(long value) {
        this.value = value;
    }

    // Color.copy(alpha = alpha)
    public static long c(long color, float alpha) {
        return ComposeUiBridge.colorCopy(color, alpha);
    }

    // Color.toString(value)
    public static String i(long color) {
        return ComposeUiBridge.colorToString(color);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof g90 && ((g90) o).value == value;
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
