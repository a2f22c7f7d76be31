// Stand-in name for foundation-layout's ColumnKt (R8-renamed; a = columnMeasurePolicy); hands on to ColumnKt.
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

public final class ga0 {
    private ga0() {
    }

    // ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed)
    public static ia0 a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return new ia0(ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed));
    }
}
