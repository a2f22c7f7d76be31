package unnamed;

public final class DelegatedContinuation extends vj0 {
    public Object input;
    public int stateBits;
    public final SuspendDelegate delegate;

    public DelegatedContinuation(SuspendDelegate delegate, uj0 completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object v(Object result) {
        // Stores the resumed value and sets the sign bit of stateBits before re-entering the
        // delegate with this object.
        this.input = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.delegate.execute(null, this);
    }
}
