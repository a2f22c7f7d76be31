/*
 * Holds resume state for SeriesRepositoryImpl.sync: v stores the result, sets the sign bit of
 * label, and calls sync again with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ChannelContinuation extends Continuation2 {

    public final SeriesRepositoryImpl owner;

    public Object result;

    public int label;

    public ChannelContinuation(SeriesRepositoryImpl owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object v(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.sync(null, this);
    }
}
