/*
 * Coroutine context element that sets a ThreadLocal to a fixed value while a coroutine runs on a
 * thread, then puts back the thread's previous value. updateThreadContext swaps the value in and
 * returns the old one, which kotlinx.coroutines passes back to restoreThreadContext. The key wraps
 * the ThreadLocal, so get and minusKey match elements by that key.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ThreadContextElement;
import kotlinx.coroutines.internal.ThreadLocalKey;

public final class ThreadLocalContextElement implements ThreadContextElement {

    public final Object value;

    public final ThreadLocal threadLocal;

    public final ThreadLocalKey key;

    public ThreadLocalContextElement(Object value, ThreadLocal threadLocal) {
        this.value = value;
        this.threadLocal = threadLocal;
        // The key is derived from the ThreadLocal, so two elements over the same ThreadLocal share
        // a key, and one replaces the other when contexts are combined.
        this.key = new ThreadLocalKey(threadLocal);
    }

    @Override
    public final Object fold(Object initial, Function2 folder) {
        // As a single element, fold applies the folder once, to the initial value and this
        // element.
        return folder.invoke(initial, this);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key contextKey) {
        if (this.key.equals(contextKey)) {
            return this;
        }
        return null;
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return this.key;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key contextKey) {
        // Removing this element's own key leaves an empty context; any other key leaves the
        // element in place.
        return this.key.equals(contextKey) ? EmptyCoroutineContext.INSTANCE : this;
    }

    @Override
    public final void restoreThreadContext(CoroutineContext context, Object oldState) {
        this.threadLocal.set(oldState);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return ContextSupport.plusContext(this, context);
    }

    @Override
    public final String toString() {
        return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ")";
    }

    @Override
    public final Object updateThreadContext(CoroutineContext context) {
        ThreadLocal threadLocal = this.threadLocal;
        Object obj = threadLocal.get();
        // The previous value is returned so that restoreThreadContext can reinstate it. With an
        // old value A and element value B, the thread sees B while the coroutine runs and A again
        // afterwards.
        threadLocal.set(this.value);
        return obj;
    }
}
