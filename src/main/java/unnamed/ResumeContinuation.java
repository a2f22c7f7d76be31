package unnamed;

public final class ResumeContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public final StateMachine owner;

    public ResumeContinuation(StateMachine stateMachine, BaseContinuation continuation) {
        super(continuation);
        this.owner = stateMachine;
    }

    // Stores the result, flags the continuation as resumed and re-enters the suspending call.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption while the lower bits keep the saved
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.advance((Object) null, this);
    }
}
