package unnamed;

import kotlin.Unit;

/**
 * An action that does nothing (the root content's back action of the setup wizard when there is
 * no screen to go back to: kinds 11 and 12). Plainest form its callers show.
 */
public final class EmptyAction implements ActionHandler {
    public final int kind;

    public EmptyAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
