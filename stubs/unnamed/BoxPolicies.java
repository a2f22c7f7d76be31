// Stand-in name for foundation-layout's BoxKt.maybeCachedBoxMeasurePolicy under a readable R8
// stand-in name (boxMeasurePolicy); hands on to it through ComposeLayoutBridge, wrapped as t45.
package unnamed;

import androidx.compose.ui.Alignment;

public final class BoxPolicies {
    private BoxPolicies() {
    }

    // BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints): Box's own measure policy
    public static t45 boxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return new t45(ComposeLayoutBridge.boxPolicy(alignment, propagateMinConstraints));
    }
}
