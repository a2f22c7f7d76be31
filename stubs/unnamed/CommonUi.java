// Stand-in name for a facade that R8 merged from several libraries (CommonUi).
package unnamed;

import androidx.compose.ui.layout.IntrinsicMeasurable;

public final class CommonUi {
    private CommonUi() {
    }

    // --- compose-ui NodeMeasuringIntrinsics (a layout node's intrinsics over its measure) ---

    // NodeMeasuringIntrinsics.maxHeight(measureBlock, scope, measurable, width)
    public static int maxIntrinsicHeightNode(IntrinsicWrapper block, IntrinsicScope scope, IntrinsicMeasurable child, int width) {
        return NodeIntrinsics.maxHeight(block.node, scope.scope, child, width);
    }

    // NodeMeasuringIntrinsics.maxWidth(measureBlock, scope, measurable, height)
    public static int maxIntrinsicWidthNode(IntrinsicWrapper block, IntrinsicScope scope, IntrinsicMeasurable child, int height) {
        return NodeIntrinsics.maxWidth(block.node, scope.scope, child, height);
    }

    // NodeMeasuringIntrinsics.minHeight(measureBlock, scope, measurable, width)
    public static int minIntrinsicHeightNode(IntrinsicWrapper block, IntrinsicScope scope, IntrinsicMeasurable child, int width) {
        return NodeIntrinsics.minHeight(block.node, scope.scope, child, width);
    }

    // NodeMeasuringIntrinsics.minWidth(measureBlock, scope, measurable, height)
    public static int minIntrinsicWidthNode(IntrinsicWrapper block, IntrinsicScope scope, IntrinsicMeasurable child, int height) {
        return NodeIntrinsics.minWidth(block.node, scope.scope, child, height);
    }
}
