package unnamed;

import kotlinx.coroutines.BlockingEventLoop;
import kotlinx.coroutines.EventLoop;

public abstract class CurrentThreadHolder
{
    public static final ThreadLocal THREAD_LOCAL;
    
    static {
        THREAD_LOCAL = new ThreadLocal();
    }
    
    /**
     * Creates one BlockingEventLoop per thread on first use; later calls on the same thread return
     * that same object.
     */
    public static EventLoop current() {
        final ThreadLocal threadLocal = CurrentThreadHolder.THREAD_LOCAL;
        EventLoop s;
        if ((s = (EventLoop)threadLocal.get()) == null) {
            s = new BlockingEventLoop(Thread.currentThread());
            threadLocal.set(s);
        }
        return s;
    }
}
