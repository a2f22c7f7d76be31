package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The channel switcher over the live player (the list the remote's channel keys open); an open
 * player mode dismisses it (RemoteShortcutHandler).
 */
public final class ChannelSwitcher {
    private final MutableStateFlow<Boolean> visible = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public StateFlow<Boolean> getVisible() {
        return visible;
    }

    public void show() {
        visible.setValue(Boolean.TRUE);
    }

    public void dismiss() {
        visible.setValue(Boolean.FALSE);
    }
}
