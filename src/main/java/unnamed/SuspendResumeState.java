/*
 * Continuation frame used by ew6.Q. v stores the value it is resumed with, sets label's sign bit,
 * and calls ew6.Q with this frame and two nulls.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;

public final class SuspendResumeState extends Continuation2 {
    public int label;

    public ud6 continuation;

    public RoomDatabase owner;

    public Object result;

    public SuspendResumeState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object v(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ew6.Q(this, null, null);
    }
}
