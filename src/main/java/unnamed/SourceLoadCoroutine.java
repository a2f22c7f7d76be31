/*
 * A three-argument suspend lambda that takes a paging request and a callback scope and returns a
 * Pair2 without suspending. Phase 0 pairs the request itself with the callback. Any other phase
 * pairs the request's id, boxed as a Long, with the callback. Each invoke creates a fresh instance
 * holding the arguments, and the instance invoke is called on serves only as a template.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SourceLoadCoroutine extends ud6 implements SuspendFunction3Base {
    public PagingParamsSeries request;
    public CoroutineScope2 callback;
    public final int phase;

    public SourceLoadCoroutine(int arity, Continuation continuation, int phase) {
        super(arity, continuation);
        this.phase = phase;
    }

    @Override
    public final Object invoke(Object requestArg, Object callbackArg, Object continuationArg) {
        PagingParamsSeries request = (PagingParamsSeries) requestArg;
        CoroutineScope2 callback = (CoroutineScope2) callbackArg;
        Continuation continuation = (Continuation) continuationArg;
        int phase = this.phase;
        Unit unit = Unit.INSTANCE;
        switch (phase) {
            case 0:
                // A new instance per call gives each call its own request and callback fields, so
                // one call never overwrites another's.
                SourceLoadCoroutine coroutine = new SourceLoadCoroutine(3, continuation, 0);
                coroutine.request = request;
                coroutine.callback = callback;
                return coroutine.invokeSuspend(unit);
            default:
                SourceLoadCoroutine idCoroutine = new SourceLoadCoroutine(3, continuation, 1);
                idCoroutine.request = request;
                idCoroutine.callback = callback;
                return idCoroutine.invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PagingParamsSeries request = this.request;
        CoroutineScope2 callback = this.callback;
        switch (this.phase) {
            case 0:
                CoroutineUtils.throwOnFailure(result);
                return new Pair2(request, callback);
            default:
                CoroutineUtils.throwOnFailure(result);
                // Reading request.id means a null request throws NullPointerException here. Phase
                // 0 would instead put the null into the pair.
                long id = request.id;
                Long boxedId = new Long(id);
                return new Pair2(boxedId, callback);
        }
    }
}
