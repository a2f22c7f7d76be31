/*
 * Continuation frame for the suspending SwitchingFlow.resolve. On resume it stores the result,
 * sets the sign bit of label to mark the frame as resumed, and re-enters resolve with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class BoundResultContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final SwitchingFlow owner;

    public BoundResultContinuation(SwitchingFlow switchingFlow, Continuation completion) {
        super(completion);
        this.owner = switchingFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolve(null, this);
    }
}
