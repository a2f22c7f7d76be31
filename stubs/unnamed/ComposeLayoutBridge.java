// Calls into foundation-layout that Kotlin may not make (functions marked internal there) for the
// Kotlin stand-ins of ComposeLayoutTypes.kt.
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class ComposeLayoutBridge {
    private ComposeLayoutBridge() {
    }

    // BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints): Box's own measure policy
    public static MeasurePolicy boxPolicy(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
