// Stand-in name for compose-ui-unit's TextUnitKt.pack under a readable R8 stand-in name; hands on to it.
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

public final class TextUnitPacking {
    private TextUnitPacking() {
    }

    // TextUnitKt.pack(unitType, value)
    public static long pack(long unitType, float value) {
        return TextUnitKt.pack(unitType, value);
    }
}
