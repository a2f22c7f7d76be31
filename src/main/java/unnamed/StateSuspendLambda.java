/*
 * Continuation frame for StateStore.run. resume saves the result, sets the sign bit of label while
 * keeping its other bits, and calls run again with null and this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class StateSuspendLambda extends Continuation2 {
    public Object result;
    public int label;
    public final StateStore store;

    public StateSuspendLambda(StateStore stateStore, Continuation continuation) {
        super(continuation);
        this.store = stateStore;
    }

    @Override
    public final Object resume(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.store.run(null, this);
    }
}
