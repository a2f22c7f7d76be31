// Stand-in name for okio's AsyncTimeout as OkHttp's HTTP/2 stream timeout extends it (first-commit
// PingTimeoutTask): extends the real AsyncTimeout; its timedOut() hands on to onIdle(), and
// isTimedOut() is the real exit().
package unnamed;

import okio.AsyncTimeout;

public abstract class TimeoutBase extends AsyncTimeout {
    public TimeoutBase() {
        super();
    }

    /** AsyncTimeout.timedOut(), under the name that the subclass overrides. */
    public abstract void onIdle();

    @Override
    protected void timedOut() {
        onIdle();
    }

    /** AsyncTimeout.exit(). */
    public final boolean isTimedOut() {
        return exit();
    }
}
