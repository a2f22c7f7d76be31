/*
 * Continuation that, when resumed, saves the input, sets the sign bit of resumeState, and calls
 * owner.process with a null first argument and itself so the flow can continue.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendInvokeRunner extends Continuation2 {
    public Object input;
    public int resumeState;
    public final SwitchingFlow owner;

    public SuspendInvokeRunner(SwitchingFlow flow, Continuation continuation) {
        super(continuation);
        owner = flow;
    }

    @Override
    public final Object resume(Object input) {
        this.input = input;
        resumeState |= Integer.MIN_VALUE;
        return owner.process(null, this);
    }
}
