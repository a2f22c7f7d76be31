// Stand-in name for foundation-layout's ColumnKt (R8-renamed; also called ga0, whose callers now
// name this class; a, measurePolicy and columnMeasurePolicy are all columnMeasurePolicy); hands on to ColumnKt.
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

public final class Columns {
    private Columns() {
    }

    // ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed)
    public static ia0 a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return new ia0(ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed));
    }

    // ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed)
    public static ia0 measurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return a(arrangement, alignment, composer, changed);
    }

    // ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed)
    public static ia0 columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return a(arrangement, alignment, composer, changed);
    }
}
