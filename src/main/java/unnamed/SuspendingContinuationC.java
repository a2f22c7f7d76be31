/*
 * Continuation with no owner object: on resume it records the value, sets the sign bit of
 * labelBits, and calls Key3.await with zero, null and itself. The source field holds a
 * Ref.ObjectRef slot.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

public final class SuspendingContinuationC extends Continuation2 {
    public Object lastResult;
    public int labelBits;

    public Ref.ObjectRef source;

    public SuspendingContinuationC(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object resumeStep(Object obj) {
        this.lastResult = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return Key3.await(0L, null, this);
    }
}
