/*
 * Resume state for r33.b: v stores the resumed value in result, sets label's sign bit and calls
 * owner.b again with null and this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class OwnerContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final r33 owner;

    public OwnerContinuation(r33 owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object v(Object invobj) {
        this.result = invobj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(null, this);
    }
}
