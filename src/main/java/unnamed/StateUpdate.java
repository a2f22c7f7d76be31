package unnamed;

/**
 * A command for the player engine: re-apply one setting of the player model (kind 4 subtitle
 * font, 5 subtitle language, 6 subtitle position, 10 surround mode) from its current value.
 */
public final class StateUpdate {
    public final PlayerViewModel model;
    public final int kind;

    public StateUpdate(PlayerViewModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "StateUpdate(kind=" + kind + ")";
    }
}
