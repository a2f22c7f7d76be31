// Stand-in name for foundation-layout's RowKt (R8-renamed; a = rowMeasurePolicy); hands on to RowKt.
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

public final class s45 {
    private s45() {
    }

    // RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed)
    public static t45 a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return new t45(RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed));
    }
}
