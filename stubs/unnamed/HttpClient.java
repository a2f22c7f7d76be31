// Stand-in name for okhttp3.OkHttpClient (R8-renamed; also y24): a thin subclass of the real client,
// so it passes wherever an OkHttpClient is taken. newWebSocket gives the WebSocket stand-in
// (WebSocketHandle) around the real one.
package unnamed;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Subclasses the library client; only newWebSocket differs, returning a WebSocketHandle.
 */
public class HttpClient extends OkHttpClient {
    public HttpClient() {
        super();
    }

    /** OkHttpClient(builder). */
    public HttpClient(OkHttpClient.Builder builder) {
        super(builder);
    }

    /** OkHttpClient(builder), from the builder stand-in. */
    public HttpClient(HttpClientBuilder builder) {
        super(builder.real);
    }

    /** OkHttpClient.newWebSocket(request, listener), as the RealWebSocket stand-in. */
    @Override
    public WebSocketHandle newWebSocket(okhttp3.Request request, WebSocketListener listener) {
        // Unlike OkHttp, listener callbacks get this handle, not the library socket; each
        // re-attaches the delivered socket first, and closing, closed or failure set its flags.
        WebSocketHandle handle = new WebSocketHandle();
        handle.attach(super.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                handle.attach(webSocket);
                listener.onOpen(handle, response);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                handle.attach(webSocket);
                listener.onMessage(handle, text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                handle.attach(webSocket);
                listener.onMessage(handle, bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                handle.attach(webSocket);
                handle.closing = true;
                listener.onClosing(handle, code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                handle.attach(webSocket);
                handle.closed = true;
                listener.onClosed(handle, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                handle.attach(webSocket);
                handle.closed = true;
                listener.onFailure(handle, t, response);
            }
        }));
        return handle;
    }
}
