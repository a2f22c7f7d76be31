package unnamed;

import kotlin.Unit;

/**
 * A dialog's confirm action (kind 11, DeleteConfirmDialogContent): hands the captured state's current
 * text to the captured callback. Plainest form its captures show.
 */
public final class CallbackLambda implements ActionHandler {
    public final CoroutineResumer callback;
    public final zw3 state;
    public final int kind;

    public CallbackLambda(CoroutineResumer callback, zw3 state, int kind) {
        this.callback = callback;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(this.state.getValue());
        return Unit.INSTANCE;
    }
}
