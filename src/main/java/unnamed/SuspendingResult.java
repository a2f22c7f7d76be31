/*
 * The continuation for a suspended ItemSourceImpl.collect. On resumption it stores the incoming
 * result, sets the sign bit of label to mark the call as a resumption, calls collect again with
 * null and itself, and returns COROUTINE_SUSPENDED.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

public final class SuspendingResult extends Continuation2 {

    public int label;

    public Object result;

    public final ItemSourceImpl source;

    public SuspendingResult(ItemSourceImpl itemSourceImpl, Continuation continuation) {
        super(continuation);
        this.source = itemSourceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        this.source.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
