/*
 * Resumption record for SuspendDelegate.execute: v saves the resumed result in input, ORs
 * Integer.MIN_VALUE into stateBits and calls execute again with null and itself, so the delegate
 * continues from these fields.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class DelegatedContinuation extends Continuation2 {
    public Object input;
    public int stateBits;
    public final SuspendDelegate delegate;

    public DelegatedContinuation(SuspendDelegate delegate, Continuation completion) {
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
