/*
 * Continuation whose resume step rethrows a failed result and otherwise hands the value back
 * unchanged.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;

public final class IdentityContinuation extends Continuation2
{
    public IdentityContinuation(final Continuation completion, final CoroutineContext state) {
        super(completion, state);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        // Throws the stored exception when o is a Result failure. Otherwise o passes through as
        // is.
        ResultKt.throwOnFailure(o);
        return o;
    }
}
