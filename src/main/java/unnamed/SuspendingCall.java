/*
 * Continuation that resumes FlingGestureHandler.performFling. invokeSuspend saves the incoming
 * result, sets the top bit of label, and calls performFling again with this object as its
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingCall extends Continuation2 {
    public FlingScope scope;
    public FlingOrigin origin;
    public float velocity;
    public Object result;
    public int label;
    public final FlingGestureHandler handler;

    public SuspendingCall(FlingGestureHandler handler, Continuation continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.handler.performFling(null, null, 0.0F, 0.0F, this);
    }
}
