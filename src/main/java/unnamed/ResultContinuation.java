package unnamed;

public final class ResultContinuation extends vj0 {
    public Object result;
    public int resumeState;
    public final DataLoader owner;
    public boolean savedFlag;
    public long savedLong;
    public String savedName;
    public String savedPath;

    public ResultContinuation(DataLoader owner, vj0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object v(Object obj) {
        this.result = obj;
        // The sign bit marks the continuation as resumed
        this.resumeState |= Integer.MIN_VALUE;
        // The result and the sign bit are stored before load is re-entered with this continuation.
        return this.owner.load(0L, null, null, false, this);
    }
}
