package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class wt extends w {
    public final Thread p;
    public final aj1 q;

    public wt(vk0 context, Thread p, aj1 q) {
        super(context, true);
        this.p = p;
        this.q = q;
    }

    @Override
    public final void h(Object state) {
        Thread blockedThread = this.p;
        if (!jk2.h(Thread.currentThread(), blockedThread)) {
            // A thread that is not parked keeps the permit, so its next LockSupport.park returns
            // at once.
            LockSupport.unpark(blockedThread);
        }
    }
}
