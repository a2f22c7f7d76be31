/*
 * Continuation for ResultSource.read: on resume it records the value, sets the sign bit of
 * labelBits, and calls read again with a null argument and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingContinuationE extends Continuation2 {
    public final ResultSource source;
    public Object lastResult;
    public int labelBits;

    public SuspendingContinuationE(ResultSource source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object resumeStep(Object obj) {
        this.lastResult = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return source.read(null, this);
    }
}
