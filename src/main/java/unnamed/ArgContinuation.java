/*
 * Resumption record for ArgDelegate.execute: v saves the resumed result in input, sets the top bit
 * of stateBits and calls execute again with two nulls and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ArgContinuation extends Continuation2 {
    public Object input;
    public int stateBits;
    public final ArgDelegate delegate;

    public ArgContinuation(ArgDelegate delegate, Continuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object v(Object result) {
        this.input = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.delegate.execute(null, null, this);
    }
}
