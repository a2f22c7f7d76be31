/*
 * Resumption record for ThreadBoundDelegate.execute: v stores the resumed result in input, sets
 * the top bit of stateBits and calls execute again with null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ThreadBoundContinuation extends Continuation2 {
    public Object input;
    public int stateBits;
    public final ThreadBoundDelegate delegate;

    public ThreadBoundContinuation(ThreadBoundDelegate delegate, Continuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object v(Object result) {
        this.input = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.delegate.execute(null, this);
    }
}
