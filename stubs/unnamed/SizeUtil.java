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

    // Size.minDimension of a packed Size: the shorter of width and height
    public static float minSide(long packedValue) {
        return Math.min(Float.intBitsToFloat((int) (packedValue >> 32)), Float.intBitsToFloat((int) packedValue));
    }
}
