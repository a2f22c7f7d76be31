package unnamed;

public final class FlowContinuation extends vj0 {
    public Object result;
    public int label;
    public final FlowSource owner;

    public FlowContinuation(FlowSource owner, uj0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object v(Object value) {
        this.result = value;
        // Setting the sign bit marks a resume before collect is re-entered with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
