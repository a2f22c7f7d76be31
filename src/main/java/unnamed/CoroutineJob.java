package unnamed;

import kotlin.coroutines.CoroutineContext;
import java.util.concurrent.CancellationException;

/**
 * A cancellable task handle: callers can start it, register completion handlers, attach children
 * and read its cancellation cause.
 */
public interface CoroutineJob extends CoroutineContext.Element
{
    boolean isActive();
    
    r21 invokeOnCompletion(final CoroutineResumer handler);
    
    r21 invokeOnCompletionHandler(final boolean first, final boolean second, final RemoteActionHandler handler);
    
    void cancelWith(final CancellationException cause);
    
    boolean isCancelled();
    
    Object awaitResult(final Continuation2 continuation);
    
    z60 attachChild(final wl2 child);
    
    boolean start();
    
    CancellationException getCancellationException();
}
