// Stand-in name for androidx.compose.ui.graphics.Color's equals-impl0 (R8-renamed; equalColors on
// two packed colours); hands on to compose-ui-graphics' Color equality (the same packed value).
package unnamed;

public final class ColorMath {
    private ColorMath() {
    }

    // Color.equals-impl0(a, b)
    public static boolean equalColors(long a, long b) {
        return a == b;
    }
}
