// Stand-in name for compose-ui-unit's TextUnitType equality on raw types under a readable R8
// stand-in name (TextUnitType.equals-impl0).
package unnamed;

public final class TextUnitEquality {
    private TextUnitEquality() {
    }

    // TextUnitType.equals(a, b) on the raw type bits
    public static boolean sameType(long a, long b) {
        return a == b;
    }
}
