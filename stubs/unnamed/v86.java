// Stand-in name for compose-ui-unit's TextUnitKt (R8-renamed; d/e = the sp extension); hands on to it.
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

public final class v86 {
    private v86() {
    }

    // TextUnitKt.getSp(double): value.sp as a packed TextUnit
    public static long d(double value) {
        return TextUnitKt.getSp(value);
    }

    // TextUnitKt.getSp(int): value.sp as a packed TextUnit
    public static long e(int value) {
        return TextUnitKt.getSp(value);
    }
}
