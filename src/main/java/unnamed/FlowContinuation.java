/*
 * A continuation tied to a Flow, whose v method re-enters the owner's collect with a null
 * collector and itself.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

public final class FlowContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final Flow owner;

    public FlowContinuation(Flow owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object v(Object value) {
        this.result = value;
        // ORing in Integer.MIN_VALUE sets the sign bit of label and keeps its low bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
