/*
 * A continuation tied to a StateStore, whose v method stores the resumed value and calls
 * owner.load again with null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class StateContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final StateStore owner;

    public StateContinuation(StateStore owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object v(Object value) {
        this.result = value;
        // ORing in Integer.MIN_VALUE sets the sign bit of label and keeps its low bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
