/*
 * Continuation that, when resumed, saves the input, sets the sign bit of state, and calls
 * owner.execute with itself so the owner can carry on its suspended work.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ContinuationRunner extends Continuation2 {
    public Object input;
    public int state;
    public final ResumeOwner owner;
    public ContinuationRunner(ResumeOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object input) {
        this.input = input;
        state |= Integer.MIN_VALUE;
        return owner.execute(this);
    }
}
