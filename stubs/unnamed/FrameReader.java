// Plain stand-in for an OkHttp library internal: okhttp3.internal.http2.Http2Reader, as DeferredAction kind 7 (a
// copy of Http2Connection's reader loop) reads it: nextFrame(requireSettings, handler) and close.
// The stand-in connection (StreamHandle) has no frame source, so nextFrame throws, as DispatchTask does; close
// does nothing.
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class FrameReader implements Closeable {
    /** Http2Reader.nextFrame(requireSettings, handler): the handler is the reader loop (DeferredAction kind 7). */
    public boolean nextFrame(boolean requireSettings, DeferredAction handler) throws IOException {
        throw new UnsupportedOperationException("FrameReader: the stand-in connection has no frame source");
    }

    @Override
    public void close() {
    }
}
