/*
 * Two-argument suspend lambda that, when run in a CoroutineScope, passes two coroutine bodies to
 * db7.L with that scope. The first is a StoreLoadCoroutine built from store, source and options;
 * the second is an OptionsLoadCoroutine built from store and dispatcher. o clones through t and
 * runs v with Unit, and v returns what the second db7.L call returns.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

public final class StoreLoadLambda extends ud6 implements SuspendFunction2 {
    public Object scope;
    public final SourceStore store;
    public final t04 source;
    public final LoadOptions options;
    public final DispatcherHolder dispatcher;

    public StoreLoadLambda(SourceStore store, t04 source, LoadOptions options, DispatcherHolder dispatcher, Continuation completion) {
        super(2, completion);
        this.store = store;
        this.source = source;
        this.options = options;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Continuation t(Continuation completion, Object scope) {
        StoreLoadLambda lambda = new StoreLoadLambda(this.store, this.source, this.options, this.dispatcher, completion);
        // v casts this field to CoroutineScope, so the scope has to be stored here before v runs;
        // o always goes through t, which ensures that.
        lambda.scope = scope;
        return lambda;
    }

    @Override
    public final Object v(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        db7.L(coroutineScope, null, null, new StoreLoadCoroutine(this.store, this.source, this.options, null, 0), 3);
        return db7.L(coroutineScope, null, null, new OptionsLoadCoroutine(this.store, this.dispatcher, null, 0), 3);
    }

    @Override
    public final Object o(Object scope, Object completion) {
        StoreLoadLambda lambda = (StoreLoadLambda) t((Continuation) completion, (CoroutineScope) scope);
        return lambda.v(Unit.INSTANCE);
    }
}
