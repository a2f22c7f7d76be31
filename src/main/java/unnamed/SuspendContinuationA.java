/*
 * Resumption frame for SuspendDelegate.continueWith: it stores the resumed value, sets label's top
 * bit while keeping its low bits, and re-enters the delegate with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuationA extends Continuation2 {
    public int step;
    public Object result;
    public int label;
    public final SuspendDelegate delegate;

    @Override
    public final Object v(Object o) {
        int i = this.label;
        this.result = o;
        this.label = i | Integer.MIN_VALUE;
        return this.delegate.continueWith(this);
    }

    public SuspendContinuationA(SuspendDelegate delegate, Continuation continuation) {
        super(continuation);
        this.delegate = delegate;
    }
}
