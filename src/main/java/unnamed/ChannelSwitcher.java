package unnamed;

/**
 * The channel switcher shown over the live player (the list to zap to another channel). Its
 * visibility lives in a Compose state, so the overlay recomposes when a remote shortcut closes it.
 */
public final class ChannelSwitcher {
    public final zw3 visibleState;

    public ChannelSwitcher(zw3 visibleState) {
        this.visibleState = visibleState;
    }

    /** Closes the switcher; nothing happens while it is not shown. */
    public final void dismiss() {
        if (Boolean.TRUE.equals(visibleState.getValue())) {
            visibleState.setValue(Boolean.FALSE);
        }
    }
}
