// Plain stand-in for an OkHttp library internal: okhttp3.internal.http2.Http2Connection's degraded
// ping state (first-commit PingTimeoutTask), whose counters the real class keeps in private fields.
// It only holds what it is given: the pings sent and pongs received, the pong deadline, the
// connection's task queue (a real TaskQueue) and its name, and the codes and cause it is closed with
// (DeferredAction kind 7).
package unnamed;

import java.io.IOException;

import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.http2.ErrorCode;

public final class StreamHandle {
    public long pingsSent;
    public long pongsReceived;
    public long pingDeadlineNanos;
    public final TaskQueue queue;
    public final String name;
    public ErrorCode connectionCode;
    public ErrorCode streamCode;
    public IOException closeCause;

    public StreamHandle(TaskQueue queue, String name) {
        this.queue = queue;
        this.name = name;
    }

    /** Http2Connection.close(connectionCode, streamCode, cause): kept. */
    public void close(ErrorCode connectionCode, ErrorCode streamCode, IOException cause) {
        this.connectionCode = connectionCode;
        this.streamCode = streamCode;
        this.closeCause = cause;
    }
}
