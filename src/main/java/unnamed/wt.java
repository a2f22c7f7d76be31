/*
 * Holds a thread p and an EventLoop q; a call to h from any thread other than p unparks p through
 * LockSupport, and a call made on p itself does nothing.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.EventLoop;

public final class wt extends w {
    public final Thread p;
    public final EventLoop q;

    public wt(CoroutineContext context, Thread p, EventLoop q) {
        super(context, true);
        this.p = p;
        this.q = q;
    }

    @Override
    public final void h(Object state) {
        Thread blockedThread = this.p;
        if (!jk2.h(Thread.currentThread(), blockedThread)) {
            LockSupport.unpark(blockedThread);
        }
    }
}
