package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Resumes owner.advance, or jk0.j for a continuation made with a jk0 owner; each stores the
 * result and flags label before re-entering.
 */
public final class ResumeContinuation extends Continuation2 {
    public int label;
    public Object result;
    public final StateMachine owner;
    public final jk0 jOwner;

    public ResumeContinuation(StateMachine stateMachine, Continuation continuation) {
        super(continuation);
        this.owner = stateMachine;
        this.jOwner = null;
    }

    public ResumeContinuation(jk0 owner, Continuation continuation) {
        super(continuation);
        this.jOwner = owner;
        this.owner = null;
    }

    // Stores the result, flags the continuation as resumed and re-enters the suspending call.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption while the lower bits keep the saved
        // label.
        this.label |= Integer.MIN_VALUE;
        if (this.jOwner != null) {
            return this.jOwner.j(null, this);
        }
        return this.owner.advance((Object) null, this);
    }
}
