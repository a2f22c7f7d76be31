/*
 * Saved state of a suspended call to the owner's invoke: resuming stores the result, sets the high
 * bit of watchdogTriggered and re-enters invoke with null arguments and itself as the
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FlowContinuation3 extends Continuation2 {
    public LoadState L$0;
    public String L$1;
    public SuspendFunction L$2;
    public Object L$3;
    public ResultHolder L$4;
    public long offset;
    public Object result;
    public int watchdogTriggered;
    public final SuspendFunction owner;

    public FlowContinuation3(SuspendFunction owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed before re-entering the owner.
        this.watchdogTriggered |= 0x80000000;
        return this.owner.invoke(null, null, this);
    }
}
