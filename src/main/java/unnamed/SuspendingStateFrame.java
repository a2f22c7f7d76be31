/*
 * Holds saved state for a suspended GuideSource.collectGuide call. On resume it stores the value,
 * sets the high state bit and calls collectGuide again with zero and null arguments and this
 * frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingStateFrame extends Continuation2 {
    public final GuideSource owner;
    public int state;
    public Object value;

    public SuspendingStateFrame(GuideSource guideSource, Continuation continuation) {
        super(continuation);
        this.owner = guideSource;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // mark the frame as resumed
        this.state |= 0x80000000;
        return this.owner.collectGuide(0L, 0L, null, this);
    }
}
