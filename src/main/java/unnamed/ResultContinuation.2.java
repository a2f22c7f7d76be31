package unnamed;

public final class ResultContinuation extends vj0 {
    public Object input;
    public Object result;
    public int stateBits;
    public final ResultDelegate delegate;

    public ResultContinuation(ResultDelegate delegate, vj0 completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object v(Object resumeValue) {
        // Stores the resumed value and sets the sign bit of stateBits before fetch is re-entered
        // with this continuation.
        this.input = resumeValue;
        this.stateBits |= Integer.MIN_VALUE;
        return this.delegate.fetch(null, this);
    }
}
