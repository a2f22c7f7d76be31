// Stand-in name for okhttp3.internal.connection.RealCall (R8-renamed; also yx4). RealCall is final, so
// this wraps the real call that the client makes for the request; execute() gives the Response
// stand-in.
package unnamed;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

public final class HttpCall {
    public final Call real;
    public final Request originalRequest;
    /** RealCall.eventListener: the listener the client made for this call. */
    public final okhttp3.EventListener eventListener;

    /** RealCall(client, originalRequest, forWebSocket). */
    public HttpCall(OkHttpClient client, Request request, boolean forWebSocket) {
        this.real = client.newCall(request.real);
        this.originalRequest = request;
        this.eventListener = real instanceof okhttp3.internal.connection.RealCall
                ? ((okhttp3.internal.connection.RealCall) real).getEventListener$okhttp() : okhttp3.EventListener.NONE;
    }

    /** RealCall.execute(). */
    public Response execute() {
        try {
            return new Response(real.execute());
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /** RealCall.execute() (R8 name). */
    public Response e() {
        return execute();
    }

    /** RealCall.enqueue(callback). */
    public void enqueue(Callback callback) {
        real.enqueue(callback);
    }

    /** RealCall.enqueue(callback) (R8 name). */
    public void d(Callback callback) {
        real.enqueue(callback);
    }

    /** RealCall.cancel(). */
    public void cancel() {
        real.cancel();
    }

    /** RealCall.isCanceled(). */
    public boolean isCanceled() {
        return real.isCanceled();
    }

    /** RealCall.request(). */
    public Request request() {
        return originalRequest;
    }

    /** Rethrows a checked IOException undeclared, as the callers expect (they catch Throwable). */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
