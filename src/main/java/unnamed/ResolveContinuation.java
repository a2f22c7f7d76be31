/*
 * A resumable frame for SwitchingFlow.collect. When resumed, it stores the delivered result, sets
 * the sign bit of label, and calls collect again with a null argument and itself, returning
 * whatever collect returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResolveContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final SwitchingFlow this$0;

    public ResolveContinuation(SwitchingFlow $receiver, Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
