/*
 * Continuation frame for MediaFlowProvider.load that stores the resumed result and label and
 * re-enters load with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class MediaFlowContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final MediaFlowProvider owner;

    public MediaFlowContinuation(MediaFlowProvider mediaFlowProvider0, Continuation continuation0) {
        super(continuation0);
        this.owner = mediaFlowProvider0;
    }

    @Override  // unnamed.Continuation2
    public final Object invokeSuspend(Object object0) {
        this.result = object0;
        // Setting the top bit marks a resume, so load reuses this frame instead of starting anew.
        this.label |= 0x80000000;
        return this.owner.load(this);
    }
}
