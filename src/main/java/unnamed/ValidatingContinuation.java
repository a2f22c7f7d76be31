/*
 * Continuation frame that rethrows a failed result on resume and otherwise returns the result
 * value unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ValidatingContinuation extends Continuation2 {
    public ValidatingContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ContextSupport.throwOnFailure(obj);
        return obj;
    }
}
