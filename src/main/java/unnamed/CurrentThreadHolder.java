package unnamed;

public abstract class CurrentThreadHolder
{
    public static final ThreadLocal THREAD_LOCAL;
    
    static {
        THREAD_LOCAL = new ThreadLocal();
    }
    
    /**
     * Creates one ThreadBoundState per thread on first use; later calls on the same thread return
     * that same object.
     */
    public static ThreadState current() {
        final ThreadLocal threadLocal = CurrentThreadHolder.THREAD_LOCAL;
        ThreadState s;
        if ((s = (ThreadState)threadLocal.get()) == null) {
            s = new ThreadBoundState(Thread.currentThread());
            threadLocal.set(s);
        }
        return s;
    }
}
