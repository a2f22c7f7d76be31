/*
 * Contract for a job stored as an element of a CoroutineContext. It covers starting, activity and
 * cancellation status, cancelling with a cause, completion handlers, attaching children and
 * suspending until the job finishes.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.DisposableHandle;
import java.util.concurrent.CancellationException;

public interface CoroutineJob extends CoroutineContext.Element
{
    boolean isActive();
    
    DisposableHandle invokeOnCompletion(final CoroutineResumer handler);
    
    DisposableHandle invokeOnCompletionHandler(final boolean first, final boolean second, final CoroutineResumer handler);
    
    void cancelWith(final CancellationException cause);
    
    boolean isCancelled();
    
    /**
     * Suspending call. It follows Kotlin's suspend-function calling convention, taking the
     * caller's continuation as its last parameter.
     */
    Object awaitResult(final Continuation continuation);
    
    /**
     * Links a child job to this one. The returned handle represents that link.
     */
    ChildHandle attachChild(final ChildJob child);
    
    boolean start();
    
    CancellationException getCancellationException();
}
