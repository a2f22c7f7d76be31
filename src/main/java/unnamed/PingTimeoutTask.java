/*
 * Extends TimeoutBase for a PingOwner and its StreamHandle, whose ping counters it changes under
 * the handle's lock. throwIfTimedOut turns a timed-out state into a SocketTimeoutException.
 */
package unnamed;

import java.net.SocketTimeoutException;
import okhttp3.internal.http2.ErrorCode;

public final class PingTimeoutTask extends TimeoutBase {
    public final PingOwner owner;

    public PingTimeoutTask(PingOwner owner) {
        super();
        this.owner = owner;
    }

    // Cancels the owner and schedules a ping unless one is still unanswered.
    @Override
    public final void onIdle() {
        owner.fail(ErrorCode.CANCEL);
        StreamHandle handle = owner.handle;
        synchronized (handle) {
            long pongsReceived = handle.pongsReceived;
            long pingsSent = handle.pingsSent;
            // Fewer pongs than pings means a ping is unanswered, for example 3 sent and 2
            // received, so no new ping is sent.
            if (pongsReceived < pingsSent) {
                return;
            }
            handle.pingsSent = pingsSent + 1L;
            // The deadline is one second (1,000,000,000 ns) after the send is recorded. The
            // counters change inside the lock, but the ping is scheduled only after the lock is
            // released.
            handle.pingDeadlineNanos = System.nanoTime() + 1000000000L;
        }
        QueueTasks.schedule(handle.queue, Concat.join(new StringBuilder(), handle.name, " ping"), 0L, new DispatchTask(16, handle), 6);
    }

    public final void throwIfTimedOut() throws SocketTimeoutException {
        if (isTimedOut()) {
            throw new SocketTimeoutException("timeout");
        }
    }
}
