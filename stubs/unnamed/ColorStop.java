// Stand-in name for compose-ui-geometry's Offset under a readable R8 stand-in name (the boxed value
// class, new ColorStop(packed); minus and getDistance on packed values); hands on to Offset.
// minOf is R8's merge of kotlin.comparisons.minOf(long, long) into the same class.
package unnamed;

public final class ColorStop {
    // the packed Offset (x in the high 32 bits, y in the low)
    public final long value;

    public ColorStop(long value) {
        this.value = value;
    }

    // Offset.minus(a, b)
    public static long minus(long a, long b) {
        return ComposeUiBridge.offsetMinus(a, b);
    }

    // Offset.getDistance(offset)
    public static float getDistance(long offset) {
        return ComposeUiBridge.offsetDistance(offset);
    }

    // kotlin.comparisons.minOf(a, b)
    public static long minOf(long a, long b) {
        return Math.min(a, b);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColorStop && ((ColorStop) o).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }
}
