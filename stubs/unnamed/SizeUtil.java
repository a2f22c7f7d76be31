// Stand-in name for androidx.compose.ui.geometry.Size (R8-renamed; its boxed form, as a state holds
// it). Size is a value class over one packed long (width's float bits high, height's low); this
// holds that packed value, which is what the real Size's members take.
package unnamed;

public final class SizeUtil {
    public final long packedValue;

    // Size(packedValue), the boxed form.
    public SizeUtil(long packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof SizeUtil && ((SizeUtil) other).packedValue == packedValue);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public String toString() {
        return "Size(" + Float.intBitsToFloat((int) (packedValue >> 32)) + ", "
                + Float.intBitsToFloat((int) packedValue) + ")";
    }

    // --- Size helpers of ShaderBrush (BrushShaderCache, GradientBrushPainter) ---

    // Size.equals-impl0(a, b): the same packed value.
    public static boolean sameSize(long a, long b) {
        return a == b;
    }

    // Size.isUnspecified: the packed Size.Unspecified (0x7fc00000_7fc00000, both halves NaN).
    public static boolean isUnspecified(long size) {
        return size == 9205357640488583168L;
    }

    // Size.maxDimension: the larger of width and height.
    public static float maxSide(long size) {
        return Math.max(Math.abs(Float.intBitsToFloat((int) (size >> 32))), Math.abs(Float.intBitsToFloat((int) size)));
    }

    // Size.minDimension of a packed Size: the shorter of width and height
    public static float minSide(long packedValue) {
        return Math.min(Float.intBitsToFloat((int) (packedValue >> 32)), Float.intBitsToFloat((int) packedValue));
    }
}
