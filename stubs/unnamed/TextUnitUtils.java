// Stand-in name for compose-ui-unit's TextUnit accessors on packed values under a readable R8
// stand-in name (getType = TextUnit.rawType's bits, getValue = TextUnit.value), as TextUnit reads them.
package unnamed;

public final class TextUnitUtils {
    private TextUnitUtils() {
    }

    // TextUnit.getRawType: the unit bits of the packed value (Sp 0x1_0000_0000, Em 0x2_0000_0000)
    public static long getType(long packed) {
        return packed & 0xff00000000L;
    }

    // TextUnit.getValue: the float in the low 32 bits
    public static float getValue(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
