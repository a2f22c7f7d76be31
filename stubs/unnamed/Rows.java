// Stand-in name for foundation-layout's RowKt under a readable R8 stand-in name; hands on to
// RowKt.rowMeasurePolicy, as s45.
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

public class Rows {
    // RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed)
    public static t45 rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return s45.a(arrangement, alignment, composer, changed);
    }
}
