package unnamed;

/**
 * What an {@link ExoSubtitleEngine} reports to: the player model (viewModel) and the overlay's
 * controller (may be null).
 */
public final class PlayerCallbacks {
    public final Object viewModel;
    public final PlayerController controller;

    public PlayerCallbacks(PlayerViewModel viewModel, PlayerController controller) {
        this.viewModel = viewModel;
        this.controller = controller;
    }

    /** A failure ends loading and buffering and shows the error. */
    public void reportError(EngineError error) {
        ((PlayerViewModel) viewModel).setError(error);
    }
}
