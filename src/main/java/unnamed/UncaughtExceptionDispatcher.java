/*
 * Coroutine exception handler that, on Android below API 28, passes an uncaught throwable to the
 * thread pre-handler obtained through reflection on Thread; on API 28 and above it returns at
 * once. The method lookup happens once and its outcome, a Method or null, is cached in
 * _preHandler. The handler itself serves as the marker that means no lookup has been done yet.
 */
package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlin.coroutines.CoroutineContext;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtExceptionDispatcher extends AbstractExceptionHandler implements ExceptionHandler {
    // Holds this until the lookup ran, then the found method or null
    private volatile Object _preHandler;

    public UncaughtExceptionDispatcher() {
        super(CoroutineExceptionHandler.Key);
        this._preHandler = this;
    }

    @Override
    public final void dispatchUncaught(CoroutineContext continuationState, Throwable throwable) throws IllegalAccessException, InvocationTargetException {
        Method preHandlerMethod;
        Method cachedHandler;
        if (Build.VERSION.SDK_INT >= 28) {
            return;
        }
        Object snapshot = this._preHandler;
        if (snapshot != this) {
            cachedHandler = (Method) snapshot;
        } else {
            try {
                Method lookup = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                // The method is invoked with a null receiver and no arguments, so anything that is
                // not both public and static is treated as missing.
                if (!Modifier.isPublic(lookup.getModifiers()) || !Modifier.isStatic(lookup.getModifiers())) {
                    lookup = null;
                }
                preHandlerMethod = lookup;
            } catch (Throwable th) {
                preHandlerMethod = null;
            }
            // Concurrent first calls may each do the lookup; the volatile write makes whichever
            // result is stored visible to later calls.
            this._preHandler = preHandlerMethod;
            cachedHandler = preHandlerMethod;
        }
        final Method method = cachedHandler;
        Object result = method != null ? method.invoke(null, new Object[0]) : null;
        // A null result, or a returned object that is not an UncaughtExceptionHandler, means there
        // is nothing to forward to.
        Thread.UncaughtExceptionHandler preHandler = result instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) result : null;
        if (preHandler != null) {
            preHandler.uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
