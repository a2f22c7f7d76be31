/*
 * Continuation for GuideSource.fetch: when resumed it keeps the result, sets the sign bit of
 * label, and calls fetch(0L, this) so the suspended fetch carries on with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendInvokeContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final GuideSource guideSource;

    public SuspendInvokeContinuation(GuideSource guideSource, Continuation continuation2) {
        super(continuation2);
        this.guideSource = guideSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.guideSource.fetch(0L, this);
    }
}
