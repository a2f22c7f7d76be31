// Stand-in name for foundation-layout's ColumnKt.columnMeasurePolicy under a readable R8 stand-in
// name (create); hands on to it, as Columns.
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

public class ColumnPolicies {
    // ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed)
    public static ia0 create(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return Columns.a(arrangement, alignment, composer, changed);
    }
}
