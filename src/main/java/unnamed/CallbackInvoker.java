/*
 * Deferred action that, when run, resumes the stored CoroutineResumer with the value found at
 * holder.state.state and then returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class CallbackInvoker implements ActionHandler {
    public final int kind;
    public final CoroutineResumer callback;
    public final StateHolder holder;

    public CallbackInvoker(CoroutineResumer coroutineResumer, StateHolder stateHolder, int kind) {
        this.kind = kind;
        this.callback = coroutineResumer;
        this.holder = stateHolder;
    }

    @Override
    public final Object run() {
        int kind = this.kind;
        Object obj = Unit.INSTANCE;
        StateHolder stateHolder = this.holder;
        CoroutineResumer coroutineResumer = this.callback;
        switch (kind) {
            case 0:
                // The state is read each time run is called, not at construction, so the resumer
                // gets the value current at that moment; every kind value follows this same path.
                coroutineResumer.resume(stateHolder.state.state);
                return obj;
            default:
                coroutineResumer.resume(stateHolder.state.state);
                return obj;
        }
    }
}
