/*
 * OkHttp interceptor with two behaviours chosen by kind. Kind 0 gives requests for the player API
 * path on the loopback host a 60-second read timeout by proceeding through a copied chain. Kind 1
 * adds a fixed User-Agent header when the request has none or only a blank one.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class RequestTuningInterceptor implements Interceptor {
    public final int kind;

    public RequestTuningInterceptor(int i) {
        this.kind = i;
    }

    @Override
    public final Response intercept(OkHttpCacheProvider2 chain) {
        switch (this.kind) {
            case 0: {
                // Local player API calls get a longer read timeout
                Request request = chain.request;
                OkHttpCacheProvider2 target;
                if (Strings.areEqual(request.url.host, "127.0.0.1") && request.url.encodedPath().equals("/player_api.php")) {
                    TimeUnit.SECONDS.getClass();
                    // A non-null exchange marks a network interceptor, where the timeout cannot be
                    // changed, so that case is reported as an illegal state.
                    if (chain.exchange != null) {
                        Preconditions.reportIllegalState("Timeouts can't be adjusted in a network interceptor");
                        return null;
                    }
                    // The copied chain differs only in its read timeout; other requests proceed on
                    // the original chain with its own timeouts.
                    target = OkHttpCacheProvider2.copy(chain, 0, null, null, TimeChecks.checkDuration(60L, "readTimeout"), 2097135);
                } else {
                    target = chain;
                }
                return target.proceed(request);
            }
            default: {
                // Sets a default user agent when the request has none
                Request request2 = chain.request;
                request2.getClass();
                String userAgent = request2.headers.get("User-Agent");
                // A header holding only whitespace counts as missing and is replaced too.
                if (userAgent == null || StringSearch.isBlank(userAgent)) {
                    Request.Builder builder = request2.newBuilder();
                    builder.header("User-Agent", "VLC/3.0.20 LibVLC/3.0.20");
                    request2 = new Request(builder);
                }
                // Requests that already have a non-blank User-Agent proceed unchanged.
                return chain.proceed(request2);
            }
        }
    }
}
