package unnamed;

import kotlin.Unit;

/**
 * A text field's change callback (kind 10, DeleteConfirmDialogContent): puts the typed text into the
 * captured state. Plainest form its captures show.
 */
public final class ValueLambda implements CoroutineResumer {
    public final zw3 state;
    public final int kind;

    public ValueLambda(zw3 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        this.state.setValue((String) value);
        return Unit.INSTANCE;
    }
}
