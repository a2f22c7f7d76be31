// Plain stand-in for an OkHttp library internal: the okhttp3.internal.http2.Http2Stream that a stream
// timeout belongs to (first-commit PingTimeoutTask), as the timeout reads it: its connection
// (handle) as a field and closeLater(errorCode) as fail. It only holds what it is given: fail keeps
// the first error code.
package unnamed;

public final class PingOwner {
    public final StreamHandle handle;
    public ri1 errorCode;

    public PingOwner(StreamHandle handle) {
        this.handle = handle;
    }

    /** Http2Stream.closeLater(errorCode): the first code is kept. */
    public void fail(ri1 code) {
        synchronized (this) {
            if (errorCode == null) {
                errorCode = code;
            }
        }
    }
}
