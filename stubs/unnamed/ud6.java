// Stand-in name for kotlin.coroutines.jvm.internal.SuspendLambda (R8-renamed: t = create with the
// completion first, v = invokeSuspend, o = invoke; also written as SuspendLambda and
// ContinuationImpl). Hands on to kotlin-stdlib: it extends Kotlin's own SuspendLambda, so the
// coroutines of the files start, suspend and resume under kotlinx.coroutines. Each renamed member
// and its Kotlin name default to each other, so Kotlin's calls run the one the subclass wrote.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ud6 extends SuspendLambda {
    public ud6(int arity, Continuation completion) {
        super(arity, completion);
    }

    public ud6(int arity) {
        super(arity);
    }

    // Kotlin's create(value, completion), called by createCoroutineUnintercepted.
    @Override
    public Continuation create(Object value, Continuation completion) { return t(completion, value); }

    public Continuation t(Continuation completion, Object value) { return create(completion, value); }

    public Continuation create(Continuation completion, Object value) { return t(completion, value); }

    @Override
    protected Object invokeSuspend(Object result) { return v(result); }

    public Object v(Object result) { return run(result); }

    public Object run(Object result) { return resume(result); }

    public Object resume(Object result) { return invokeSuspend(result); }
}
