package unnamed;

public final class ThreadLocalContextElement implements CoroutineContextElement {

    public final Object value;

    public final ThreadLocal threadLocal;

    public final ThreadLocalKey key;

    public ThreadLocalContextElement(Object value, ThreadLocal threadLocal) {
        this.value = value;
        this.threadLocal = threadLocal;
        this.key = new ThreadLocalKey(threadLocal);
    }

    @Override
    public final Object fold(ContextFolder folder, Object initial) {
        return folder.apply(initial, this);
    }

    @Override
    public final TaskContextElement get(TaskContextKey contextKey) {
        // Matches only this element's own key; any other key gives null.
        if (this.key.equals(contextKey)) {
            return this;
        }
        return null;
    }

    @Override
    public final TaskContextKey getKey() {
        return this.key;
    }

    @Override
    public final TaskContext minusKey(TaskContextKey contextKey) {
        // Removing its own key leaves the empty context.
        return this.key.equals(contextKey) ? EmptyTaskContext.INSTANCE : this;
    }

    @Override
    public final void restoreThreadContext(Object oldState) {
        this.threadLocal.set(oldState);
    }

    @Override
    public final TaskContext plus(TaskContext context) {
        return ContextSupport.plusContext(this, context);
    }

    @Override
    public final String toString() {
        return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ")";
    }

    /**
     * Installs value and returns the previous one, which restoreThreadContext puts back. The two
     * calls pair up on the same thread.
     */
    @Override
    public final Object updateThreadContext() {
        ThreadLocal threadLocal = this.threadLocal;
        Object obj = threadLocal.get();
        threadLocal.set(this.value);
        return obj;
    }
}
