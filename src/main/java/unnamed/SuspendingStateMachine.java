/*
 * Continuation for DataStoreCore.run: its fields hold values that run can carry between
 * suspensions, and each resume stores the result and re-enters run(false, this).
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

import java.io.Serializable;

public final class SuspendingStateMachine extends Continuation2 {
    public boolean flag;
    public Object owner2;
    public Ref.ObjectRef owner;
    public Serializable state;
    public int resumeIndex;
    public Object resumeState;
    public int label;
    public final DataStoreCore this$0;

    public SuspendingStateMachine(DataStoreCore taskRunner, Continuation continuation) {
        super(continuation);
        this.this$0 = taskRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeState = obj;
        // Setting the sign bit of label tells run that this is a resumption rather than a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.run(false, this);
    }
}
