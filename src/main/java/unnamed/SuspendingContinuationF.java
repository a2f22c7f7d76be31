/*
 * Continuation for ValueChecks.awaitCatching: on resume it records the value, sets the sign bit of
 * labelBits, and calls again with three nulls and itself. The error field holds a Throwable.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingContinuationF extends Continuation2 {
    public Object lastResult;
    public int labelBits;

    public Throwable error;

    public SuspendingContinuationF(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object resumeStep(Object obj) {
        this.lastResult = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return ValueChecks.awaitCatching(null, null, null, this);
    }
}
