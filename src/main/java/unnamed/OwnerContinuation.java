package unnamed;

public final class OwnerContinuation extends vj0 {
    public Object result;
    public int label;
    public final r33 owner;

    public OwnerContinuation(r33 owner, uj0 continuation) {
        this.owner = owner;
        super(continuation);
    }

    @Override
    public final Object v(Object invobj) {
        this.result = invobj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(null, this);
    }
}
