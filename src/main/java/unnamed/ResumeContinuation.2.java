package unnamed;

/**
 * Resumes owner.j; v stores the result and flags label before re-entering.
 */
public final class ResumeContinuation extends vj0 {
    public Object result;
    public int label;
    public final jk0 owner;

    public ResumeContinuation(jk0 owner, uj0 continuation) {
        this.owner = owner;
        super(continuation);
    }

    @Override
    public final Object v(Object invobj) {
        this.result = invobj;
        // Setting the sign bit marks this continuation as resumed rather than new.
        this.label |= Integer.MIN_VALUE;
        return this.owner.j(null, this);
    }
}
