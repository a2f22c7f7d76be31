/*
 * Stores the resumed value, sets the sign bit of label, and calls the delegate's run again with
 * itself so that the suspended operation can continue.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResultContinuation2 extends Continuation2 {
    public Object result;
    public int label;
    public final SuspendingOperation delegate;

    public ResultContinuation2(SuspendingOperation operation, Continuation continuation) {
        super(continuation);
        this.delegate = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.run(null, this);
    }
}
