package unnamed;

/**
 * Resumes owner.j; v stores the result and flags label before re-entering.
 */
public final class SourceContinuation extends vj0 {
    public Object result;
    public int label;
    public final w21 owner;

    public SourceContinuation(w21 owner, uj0 continuation) {
        this.owner = owner;
        super(continuation);
    }

    @Override
    public final Object v(Object invobj) {
        this.result = invobj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.j(null, this);
    }
}
