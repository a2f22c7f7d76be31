// Plain stand-in for an OkHttp library internal: the okhttp3.internal.http2.Http2Stream that a stream
// timeout belongs to (first-commit PingTimeoutTask), as the timeout reads it: its connection
// (handle) as a field and closeLater(errorCode) as fail. It only holds what it is given: fail keeps
// the first error code.
package unnamed;

import okhttp3.internal.http2.ErrorCode;

public final class PingOwner {
    public final StreamHandle handle;
    public ErrorCode errorCode;

    public PingOwner(StreamHandle handle) {
        this.handle = handle;
    }

    /** Http2Stream.closeLater(errorCode): the first code is kept. */
    public void fail(ErrorCode code) {
        synchronized (this) {
            if (errorCode == null) {
                errorCode = code;
            }
        }
    }
}
