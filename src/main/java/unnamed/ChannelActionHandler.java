package unnamed;

import kotlin.Unit;

/**
 * Content of the root content's channel overlay (kind 8) over the bridge server, the home view
 * model and the navigator. It holds no text and no callback that a file shows, so it draws
 * nothing. Plainest form its callers show.
 */
public final class ChannelActionHandler implements SuspendFunction2 {
    public final BridgeServer bridge;
    public final HomeViewModel viewModel;
    public final ViewState navigator;
    public final int kind;

    public ChannelActionHandler(BridgeServer bridge, HomeViewModel viewModel, ViewState navigator, int kind) {
        this.bridge = bridge;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ty1 c = ty1.of((androidx.compose.runtime.Composer) composer);
        if (!c.R(((Integer) changed) & 1, (((Integer) changed) & 3) != 2)) {
            c.U();
        }
        return Unit.INSTANCE;
    }
}
