// Stand-in name for foundation-layout's RowKt.rowMeasurePolicy under a readable R8 stand-in name
// (rowMeasurePolicy, create); hands on to it, as s45.
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

public class RowPolicies {
    // RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed)
    public static t45 rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return s45.a(arrangement, alignment, composer, changed);
    }

    // RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed)
    public static t45 create(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return s45.a(arrangement, alignment, composer, changed);
    }
}
