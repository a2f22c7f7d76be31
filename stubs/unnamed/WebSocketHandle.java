// Stand-in name for okhttp3.internal.ws.RealWebSocket (R8-renamed). RealWebSocket is internal and
// final, so this implements the real okhttp3.WebSocket around the one the client opened (field real).
// The files queue frames themselves (queue, queuedBytes) and call flush(), which sends them through
// the real WebSocket; closing and closed follow close()/cancel() and the listener's callbacks.
package unnamed;

import java.util.ArrayDeque;
import okhttp3.WebSocket;
import okio.ByteString;

public final class WebSocketHandle implements WebSocket {
    private volatile WebSocket real;
    /** RealWebSocket.messageAndCloseQueue. */
    public final ArrayDeque<Object> queue = new ArrayDeque<>();
    /** RealWebSocket.queueSize. */
    public long queuedBytes;
    /** RealWebSocket.enqueuedClose. */
    public volatile boolean closing;
    /** RealWebSocket.failed (or closed). */
    public volatile boolean closed;

    WebSocketHandle() {
    }

    /** Takes the real WebSocket (from newWebSocket, or from a listener callback that comes first). */
    synchronized void attach(WebSocket real) {
        if (this.real == null) {
            this.real = real;
        }
    }

    /** RealWebSocket.runWriter(): sends the queued frames. */
    public synchronized void flush() {
        while (!queue.isEmpty() && !closed) {
            Object item = queue.poll();
            if (item instanceof OutgoingFrame) {
                // Opcode 1 is a text frame, 2 a binary one (RealWebSocket.Message.formatOpcode).
                OutgoingFrame frame = (OutgoingFrame) item;
                if (frame.formatOpcode == 1) {
                    real.send(frame.data.real.utf8());
                } else {
                    real.send(frame.data.real);
                }
            } else if (item instanceof String) {
                real.send((String) item);
            } else if (item instanceof ByteString) {
                real.send((ByteString) item);
            }
        }
        queuedBytes = real.queueSize();
    }

    @Override
    public okhttp3.Request request() {
        return real.request();
    }

    @Override
    public synchronized long queueSize() {
        return real.queueSize();
    }

    @Override
    public boolean send(String text) {
        return real.send(text);
    }

    @Override
    public boolean send(ByteString bytes) {
        return real.send(bytes);
    }

    @Override
    public boolean close(int code, String reason) {
        closing = true;
        return real.close(code, reason);
    }

    @Override
    public void cancel() {
        closed = true;
        real.cancel();
    }
}
