/*
 * A continuation tied to an InvalidationTrackerCore, whose v method stores the resumed value and
 * calls owner.execute again with null, 0 and itself.
 */
package unnamed;

import androidx.room.PooledConnection;
import kotlin.coroutines.Continuation;

public final class HolderContinuation extends Continuation2 {
    /**
     * These public fields are never read or written here; only v writes result and flags.
     */
    public PooledConnection input;
    public String text;
    public String[] parts;
    public int index;
    public int count;
    public int limit;
    public Object result;
    public int flags;
    public final InvalidationTrackerCore owner;

    public HolderContinuation(InvalidationTrackerCore owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object v(Object value) {
        this.result = value;
        // ORing in Integer.MIN_VALUE sets the sign bit of flags and keeps its low bits.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.execute(null, 0, this);
    }
}
