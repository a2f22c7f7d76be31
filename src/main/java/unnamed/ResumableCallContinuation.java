/*
 * Continuation for a suspending execute call on the owner: each resume stores the result and
 * re-enters execute with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumableCallContinuation extends Continuation2 {
    public Object resumeState;
    public int label;
    public final CallExecutor owner;

    public ResumableCallContinuation(CallExecutor callExecutor, Continuation continuation) {
        super(continuation);
        this.owner = callExecutor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeState = obj;
        // Setting the sign bit of label marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
