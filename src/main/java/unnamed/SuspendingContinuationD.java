/*
 * Continuation for GestureList.collect: on resume it records the value, sets the sign bit of
 * labelBits, and calls collect again with itself. It also keeps a LockHandle in source.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingContinuationD extends Continuation2 {
    public final GestureList source2;
    public Object lastResult;
    public int labelBits;

    public LockHandle source;

    public SuspendingContinuationD(GestureList source2, Continuation completion) {
        super(completion);
        this.source2 = source2;
    }

    @Override
    public final Object resumeStep(Object obj) {
        this.lastResult = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return source2.collect(this);
    }
}
