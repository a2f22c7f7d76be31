// Stand-in name (decompiler name) for kotlin.coroutines.AbstractCoroutineContextElement as the base
// of a kotlinx.coroutines.CoroutineExceptionHandler; dispatchUncaught is handleException under its
// other name. It extends the real class and implements the real interface, so a subclass goes
// into a coroutine context as a real exception handler.
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public abstract class AbstractExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    protected AbstractExceptionHandler(CoroutineContext.Key<?> key) {
        super(key);
    }

    // CoroutineExceptionHandler.handleException under its other name
    public abstract void dispatchUncaught(CoroutineContext context, Throwable exception) throws Exception;

    // kotlinx.coroutines.CoroutineExceptionHandler.handleException, forwarded to dispatchUncaught
    // (a checked exception from it passes on unchanged, as it would from Kotlin)
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        try {
            dispatchUncaught(context, exception);
        } catch (Exception e) {
            throw AbstractExceptionHandler.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable e) throws E {
        throw (E) e;
    }
}
