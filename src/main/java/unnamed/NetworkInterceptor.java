/*
 * HTTP interceptor with two behaviours chosen by kind. Kind 0 passes each call through while
 * checking the response for HLS playlists, 429 rate limits and debug diagnostics on behalf of a
 * LivePreviewEngine. Any other kind adds a session bearer token to artwork requests. Both paths
 * call chain.proceed once and return its response. In the first path a failure is logged when
 * debugging is on and then rethrown unchanged.
 */
package unnamed;

import tv.own.owntv.player.LivePreviewEngine;
import android.os.SystemClock;

import java.util.Locale;
import kotlin.Result;

import tv.own.owntv.OwnTVApp;

public final class NetworkInterceptor implements Interceptor {
    public final int kind;
    public final Object owner;

    /**
     * kind selects the behaviour, and owner must be the matching type: a LivePreviewEngine for 0
     * and the application object otherwise, or the cast in intercept fails.
     */
    public NetworkInterceptor(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Response intercept(OkHttpCacheProvider2 chain) {
        switch (this.kind) {
            case 0:
                return logTraffic((LivePreviewEngine) this.owner, chain);
            default:
                return addArtworkAuth((OwnTVApp) this.owner, chain);
        }
    }

    /** Detects HLS playlists, records rate limits and logs response diagnostics. */
    private static Response logTraffic(LivePreviewEngine engine, OkHttpCacheProvider2 chain) {
        // The elapsed-realtime clock is monotonic, so elapsedMs in both the success log and the
        // failure log is not affected by wall-clock changes.
        long startedAt = SystemClock.elapsedRealtime();
        Request request = chain.request;
        try {
            Response response = chain.proceed(request);
            // URL of the request that produced this response. It is compared later with the
            // requested URL to detect a change, such as a redirect.
            String finalUrl = response.request.url.h;
            long[] retryDelays = LivePreviewEngine.RETRY_DELAYS_MS;
            String contentTypeHeader = Response.a(response, "Content-Type");
            // Keeps the media type that comes before any parameters, trimmed and lowercased. For
            // example, "Application/VND.Apple.MPEGURL; charset=utf-8" becomes
            // "application/vnd.apple.mpegurl", and a missing header becomes "".
            String contentType = LivePreviewEngine_selectionSplit.trim(LivePreviewEngine_selectionSplit.substringBefore(contentTypeHeader == null ? "" : contentTypeHeader, ';')).toString().toLowerCase(Locale.ROOT);
            // Either HLS media type, or a final path ending in .m3u8 (ignoring case and the query
            // string), marks the response as a playlist.
            boolean isPlaylist = contentType.equals("application/x-mpegurl")
                    || contentType.equals("application/vnd.apple.mpegurl")
                    || ApiFidelityMatcher.endsWithIgnoreCase(LivePreviewEngine_selectionSplit.substringBefore(finalUrl, '?'), ".m3u8", true);
            if (isPlaylist) {
                engine.sessionInfo.hlsDetected = true;
                // When a playlist is served from a requested URL that does not end in .m3u8, that
                // requested URL is passed to HlsUrlUtils.recordBlocked.
                if (!ApiFidelityMatcher.endsWithIgnoreCase(LivePreviewEngine_selectionSplit.substringBefore(request.url.h, '?'), ".m3u8", true)) {
                    HlsUrlUtils hlsUrlUtils = HlsUrlUtils.INSTANCE;
                    HlsUrlUtils.recordBlocked(request.url.h);
                }
            }
            String requestedUrl = request.url.h;
            boolean skipBody = response.A;
            byte[] bytes;
            // When A is set and debug logging is off, the body is never touched. Otherwise it is
            // read so that the body description and signature can be built.
            if (skipBody && !DebugLog.enabled) {
                bytes = new byte[0];
            } else {
                // A failed body read is logged as an empty body. The body is peeked, so the caller
                // still reads it whole.
                Object bodyResult;
                try {
                    bodyResult = response.real.peekBody(Long.MAX_VALUE).bytes();
                } catch (Throwable th) {
                    bodyResult = new Result.Failure(th);
                }
                bytes = (byte[]) (bodyResult instanceof Result.Failure ? new byte[0] : bodyResult);
            }
            // The body description, the response log and Retry-After handling all run only when A
            // is false.
            String bodyDescription = !skipBody ? LivePreviewEngine.describeBody(requestedUrl, bytes) : "";
            if (!skipBody) {
                LivePreviewEngine.logResponse(response.code, requestedUrl, Response.a(response, "Content-Type"), bodyDescription);
                // Retry-After counts only when it parses to a non-negative integer; that value is
                // bounded by Closeables2.clamp with limits 1 and 60. A missing, unparsable or
                // negative value leaves engine.retryAfterSeconds as it was.
                if (response.code == 429) {
                    String retryAfter = Response.a(response, "Retry-After");
                    Number retrySeconds = null;
                    if (retryAfter != null) {
                        Integer parsed = ApiFidelityMatcher.parseOrNull(LivePreviewEngine_selectionSplit.trim(retryAfter).toString());
                        if (parsed != null && parsed.intValue() >= 0) {
                            retrySeconds = Closeables2.clamp(parsed, 1, 60);
                        }
                    }
                    if (retrySeconds != null) {
                        engine.retryAfterSeconds = retrySeconds.intValue();
                    }
                }
            }
            // Without debug logging the response returns here, before the header lookups and the
            // body signature that only the log line needs.
            if (!DebugLog.enabled) {
                return response;
            }
            // The requested URL is added, redacted, only when it differs from the final URL.
            String requestedPart = !requestedUrl.equals(finalUrl) ? " requested=".concat(UrlLogging.redact(requestedUrl)) : "";
            String bodyPart = !skipBody ? " body=\"" + bodyDescription + "\"" : "";
            String role = LivePreviewEngine.roleOf(requestedUrl);
            int code = response.code;
            String contentTypeValue = Response.a(response, "Content-Type");
            if (contentTypeValue == null) {
                contentTypeValue = "";
            }
            long contentLength = response.body.contentLength();
            String signature = LivePreviewEngine.signatureOf(bytes);
            String server = Response.a(response, "Server");
            if (server == null) {
                server = "";
            }
            String xCache = Response.a(response, "X-Cache");
            if (xCache == null) {
                xCache = "";
            }
            String age = Response.a(response, "Age");
            if (age == null) {
                age = "";
            }
            String retryAfterValue = Response.a(response, "Retry-After");
            if (retryAfterValue == null) {
                retryAfterValue = "";
            }
            // Request headers are logged only as present or absent, apart from User-Agent, so
            // cookie and credential values stay out of the log.
            int setCookieCount = response.headers.values("Set-Cookie").size();
            boolean hasCookie = request.headers.get("Cookie") != null;
            boolean hasAuth = request.headers.get("Authorization") != null;
            boolean hasRange = request.headers.get("Range") != null;
            String userAgent = request.headers.get("User-Agent");
            if (userAgent == null) {
                userAgent = "";
            }
            long elapsedMs = SystemClock.elapsedRealtime() - startedAt;
            String sanitizedUrl = UrlLogging.redact(finalUrl);
            DebugLog.log("http_response role=" + role + " code=" + code + " type=" + contentTypeValue + " length=" + contentLength + " signature=" + signature + " server=" + server + " xcache=" + xCache + " age=" + age + " retryAfter=" + retryAfterValue + " setCookie=" + setCookieCount + " reqCookie=" + hasCookie + " reqAuth=" + hasAuth + " reqRange=" + hasRange + " ua=" + userAgent + " elapsedMs=" + elapsedMs + " url=" + sanitizedUrl + requestedPart + bodyPart);
            return response;
        } catch (Throwable failure) {
            if (DebugLog.enabled) {
                String simpleName = failure.getClass().getSimpleName();
                String message = failure.getMessage();
                String sanitizedMessage = UrlLogging.redact(message == null ? "" : message);
                long elapsedMs = SystemClock.elapsedRealtime() - startedAt;
                String sanitizedUrl = UrlLogging.redact(request.url.h);
                DebugLog.log("http_failure type=" + simpleName + " message=" + sanitizedMessage + " elapsedMs=" + elapsedMs + " url=" + sanitizedUrl);
            }
            throw sneakyThrow(failure);
        }
    }

    /** Adds the session bearer token to artwork requests for the catalog host. */
    private static Response addArtworkAuth(OwnTVApp app, OkHttpCacheProvider2 chain) {
        Request request = chain.request;
        String path = request.url.b();
        String token;
        // A token is looked up only for https requests to the fixed host whose path starts with
        // the artwork prefix. All other requests go through untouched.
        if (AlertDialog2.areEqual(request.url.scheme, "https") && AlertDialog2.areEqual(request.url.host, "media.example")
                && ApiFidelityMatcher.startsWith(path, "/api/v1/catalog/artwork/", false)) {
            token = NativeSession.Companion.getInstance(app).getToken();
        } else {
            token = null;
        }
        // A null token from NativeSession also leaves the request unchanged.
        if (token != null) {
            Request.Builder builder = request.newBuilder();
            builder.header("Authorization", "Bearer ".concat(token));
            // The request is rebuilt from the builder with Authorization set to "Bearer " followed
            // by the token.
            request = new Request(builder);
        }
        return chain.proceed(request);
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // it is. The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
