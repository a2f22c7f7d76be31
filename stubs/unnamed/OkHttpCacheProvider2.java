// Stand-in name for okhttp3.internal.http.RealInterceptorChain (R8-renamed; also Chain). Wraps the
// real Interceptor.Chain; proceed() hands on to it.
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import okhttp3.Interceptor;

public final class OkHttpCacheProvider2 {
    public final Interceptor.Chain real;
    /** RealInterceptorChain.request. */
    public final Request request;
    /** RealInterceptorChain.exchange: non-null in a network interceptor (there the connection). */
    public final Object exchange;

    public OkHttpCacheProvider2(Interceptor.Chain real) {
        this.real = real;
        this.request = new Request(real.request());
        this.exchange = real.connection();
    }

    /** RealInterceptorChain.proceed(request). */
    public Response proceed(Request request) {
        try {
            return new Response(real.proceed(request.real));
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /** RealInterceptorChain.copy$default with a new read timeout (Chain.withReadTimeout). */
    public static OkHttpCacheProvider2 copy(OkHttpCacheProvider2 chain, int index, Object exchange, Object request,
            int readTimeoutMillis, int mask) {
        return new OkHttpCacheProvider2(chain.real.withReadTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS));
    }

    /** Rethrows a checked IOException undeclared, as the callers expect (they catch Throwable). */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
