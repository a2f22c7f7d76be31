/*
 * Holds the saved locals of a suspended FlowHelper.collectItems call. On resume it stores the
 * result, sets the high state bit and re-enters collectItems with this frame as the last argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import java.util.List;

public final class CoroutineFrame2 extends Continuation2 {
    public long endTime;
    public List items;
    public long startTime;
    public Object result;
    public int state;

    public CoroutineFrame2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the frame as resumed
        this.state |= 0x80000000;
        return FlowHelper.collectItems(null, 0L, null, this);
    }
}
