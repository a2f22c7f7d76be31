/*
 * Resume state for w21.j: v stores the resumed value in result, sets label's sign bit and calls
 * owner.j again with null and this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SourceContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final w21 owner;

    public SourceContinuation(w21 owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object v(Object invobj) {
        this.result = invobj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.j(null, this);
    }
}
