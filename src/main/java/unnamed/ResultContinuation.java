/*
 * Continuation that stores the value it is resumed with and re-enters one of two loaders. The
 * constructor chosen decides which: the DataLoader constructor sets owner and leaves delegate
 * null, and the ResultDelegate constructor does the reverse. On resume, v records the value, sets
 * the sign bit of a state field, and calls back into the non-null target, passing itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResultContinuation extends Continuation2 {
    public Object result;
    public int resumeState;
    public final DataLoader owner;
    public boolean savedFlag;
    public long savedLong;
    public String savedName;
    public String savedPath;
    public Object input;
    public int stateBits;
    public final ResultDelegate delegate;

    public ResultContinuation(DataLoader owner, Continuation completion) {
        super(completion);
        this.owner = owner;
        this.delegate = null;
    }

    public ResultContinuation(ResultDelegate delegate, Continuation completion) {
        super(completion);
        this.delegate = delegate;
        this.owner = null;
    }

    @Override
    public final Object v(Object obj) {
        // delegate is checked first. It is null exactly when this was built with a DataLoader, so
        // the owner branch then runs.
        if (this.delegate != null) {
            this.input = obj;
            this.stateBits |= Integer.MIN_VALUE;
            // fetch receives null plus this continuation, through which it can read input and
            // stateBits.
            return this.delegate.fetch(null, this);
        }
        this.result = obj;
        // The sign bit marks the continuation as resumed
        this.resumeState |= Integer.MIN_VALUE;
        // load is re-entered with 0L, two nulls and false, plus this continuation carrying result
        // and resumeState.
        return this.owner.load(0L, null, null, false, this);
    }
}
