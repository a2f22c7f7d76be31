/*
 * Holds result and label for hr2's e method. v stores the value it is resumed with, sets the sign
 * bit of label, and calls e again passing this object last.
 */
package unnamed;

import androidx.compose.foundation.MutatePriority;
import kotlin.coroutines.Continuation;

public final class FlowContinuation2 extends Continuation2 {
    public int label;
    public final hr2 stateMachine;

    public ud6 continuation;

    public MutatePriority owner;

    public Object result;

    public FlowContinuation2(hr2 stateMachine, Continuation continuation) {
        super(continuation);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object v(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.stateMachine.e(null, null, this);
    }
}
