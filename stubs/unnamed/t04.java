// Stand-in name for compose-ui's NodeCoordinator (R8-renamed; G = wrapped, B1 = updateLayerBlock);
// holds the real one and hands on to it.
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;
import kotlin.jvm.functions.Function1;

public final class t04 {
    public final NodeCoordinator real;
    // NodeCoordinator.wrapped (the coordinator this one wraps), or null
    public final t04 G;

    public t04(NodeCoordinator real) {
        this(real, true);
    }

    private t04(NodeCoordinator real, boolean withWrapped) {
        this.real = real;
        NodeCoordinator wrapped = withWrapped ? real.getWrapped$ui_release() : null;
        this.G = wrapped == null ? null : new t04(wrapped, false);
    }

    // NodeCoordinator.updateLayerBlock(layerBlock, forceUpdateLayerParameters)
    public void B1(Function1 layerBlock, boolean forceUpdateLayerParameters) {
        real.updateLayerBlock(layerBlock, forceUpdateLayerParameters);
    }
}
