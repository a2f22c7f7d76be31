// Stand-in name for okhttp3.internal.http2.Http2Connection (R8-renamed). Http2Connection is final
// and keeps its push observer and its set of pending push streams private, so this wraps a real
// connection (field real): I is its writer, v and K are read from the real connection.
package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Set;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Writer;
import okhttp3.internal.http2.PushObserver;
import okhttp3.internal.http2.ErrorCode;

public final class qc2 {
    public final Http2Connection real;
    /** Http2Connection.pushObserver. */
    public final PushObserver v;
    /** Http2Connection.writer. */
    public final Writer I;
    /** Http2Connection.currentPushRequests (the real set; the real connection locks itself on it). */
    public final Set<Integer> K;

    @SuppressWarnings("unchecked")
    public qc2(Http2Connection real) {
        this.real = real;
        this.v = (PushObserver) read(real, "pushObserver");
        this.I = new Writer(real.getWriter());
        this.K = (Set<Integer>) read(real, "currentPushRequests");
    }

    private static Object read(Http2Connection connection, String name) {
        try {
            Field field = Http2Connection.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(connection);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stand-in name for okhttp3.internal.http2.Http2Writer (final): wraps the real writer. */
    public static final class Writer {
        public final Http2Writer real;

        public Writer(Http2Writer real) {
            this.real = real;
        }

        /** Http2Writer.rstStream(streamId, errorCode). */
        public void y(int streamId, ErrorCode errorCode) throws IOException {
            real.rstStream(streamId, errorCode);
        }
    }
}
