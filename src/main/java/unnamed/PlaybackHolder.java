package unnamed;

/**
 * What TaskContinuation's index 1 stops: the player controller of a screen whose playback stops
 * once while it plays and a stop is asked for.
 */
public final class PlaybackHolder {
    public final PlayerController controller;

    public PlaybackHolder(PlayerController controller) {
        this.controller = controller;
    }
}
