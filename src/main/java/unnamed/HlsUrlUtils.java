package unnamed;

import java.net.URI;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide memory of what the live player learned about stream URLs and hosts: URLs that
 * turned out to be HLS, URLs that needed the desktop User-Agent, hosts that refuse their own signed
 * segments, one-session providers, HLS failures per engine, and the provider's last message for an
 * HTTP status. Also the URL helpers (normalize, host key, .ts/.m3u8 swap).
 */
public final class HlsUrlUtils {
    public static final HlsUrlUtils INSTANCE = new HlsUrlUtils();

    /** URLs (normalized) that were refused with the default User-Agent and play with the desktop one. */
    public static final ConcurrentHashMap.KeySetView<String, Boolean> doneUrls = ConcurrentHashMap.newKeySet();
    /** URLs (normalized) whose segments were refused when no host key could be derived. */
    public static final ConcurrentHashMap.KeySetView<String, Boolean> trackedUrls = ConcurrentHashMap.newKeySet();
    /** Hosts that refuse their own signed segment URLs under ExoPlayer (handed to mpv). */
    public static final ConcurrentHashMap.KeySetView<String, Boolean> fallbackHosts = ConcurrentHashMap.newKeySet();
    /** Stream URLs that answered with an HLS playlist although they do not name one. */
    public static final ConcurrentHashMap.KeySetView<String, Boolean> blockedHosts = ConcurrentHashMap.newKeySet();
    /** Stream URLs whose provider allows one session only (HTTP 458 seen). */
    public static final ConcurrentHashMap.KeySetView<String, Boolean> oneSessionUrls = ConcurrentHashMap.newKeySet();
    /** Stream URLs whose HLS form failed on mpv / on ExoPlayer. */
    public static final ConcurrentHashMap.KeySetView<String, Boolean> mpvHlsFailures = ConcurrentHashMap.newKeySet();
    public static final ConcurrentHashMap.KeySetView<String, Boolean> exoHlsFailures = ConcurrentHashMap.newKeySet();
    /** The provider's message per "status|normalized URL". */
    private static final ConcurrentHashMap<String, String> messages = new ConcurrentHashMap<>();

    private HlsUrlUtils() {
    }

    public static ConcurrentHashMap.KeySetView<String, Boolean> getMpvHlsFailures() {
        return mpvHlsFailures;
    }

    public static ConcurrentHashMap.KeySetView<String, Boolean> getExoHlsFailures() {
        return exoHlsFailures;
    }

    /**
     * Trims the URL and drops its fragment; an http(s) URL takes OkHttp's form (the one the traffic
     * interceptor records it under: lower-case scheme and host, no default port, escaped path), any
     * other keeps its text with scheme and host in lower case.
     */
    public static String normalizeUrl(String url) {
        String trimmed = url.trim();
        int hash = trimmed.indexOf('#');
        if (hash >= 0) {
            trimmed = trimmed.substring(0, hash);
        }
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(trimmed);
        if (parsed != null) {
            return parsed.toString();
        }
        int schemeEnd = trimmed.indexOf("://");
        if (schemeEnd < 0) {
            return trimmed;
        }
        int pathStart = trimmed.indexOf('/', schemeEnd + 3);
        String head = pathStart < 0 ? trimmed : trimmed.substring(0, pathStart);
        String rest = pathStart < 0 ? "" : trimmed.substring(pathStart);
        return head.toLowerCase(Locale.ROOT) + rest;
    }

    /** "host:port" in lower case, or null when the URL has no host. */
    public static String hostKey(String url) {
        try {
            URI uri = new URI(url.trim());
            String host = uri.getHost();
            if (host == null || host.isEmpty()) {
                return null;
            }
            String key = host.toLowerCase(Locale.ROOT);
            return uri.getPort() > 0 ? key + ":" + uri.getPort() : key;
        } catch (Exception e) {
            return null;
        }
    }

    /** Notes a stream URL that answered with an HLS playlist. */
    public static void recordBlocked(String url) {
        blockedHosts.add(url);
    }

    /** Notes a stream URL whose provider refused a second session (HTTP 458). */
    public static void recordFetched(String url) {
        oneSessionUrls.add(normalizeUrl(url));
    }

    /** Keeps the provider's message for an error status of a URL. */
    public static void recordMessage(int status, String url, String message) {
        if (message == null || message.trim().isEmpty()) {
            return;
        }
        messages.put(status + "|" + normalizeUrl(url), message.trim());
    }

    /** The provider's last message for this status and URL, or null. */
    public static String getCachedUrl(int status, String url) {
        return url == null ? null : messages.get(status + "|" + normalizeUrl(url));
    }

    /** Statuses that a later retry of the same URL may pass: timeouts, rate limits, server trouble. */
    public static boolean isRetryableStatus(Integer status) {
        if (status == null) {
            return false;
        }
        int code = status;
        return code == 408 || code == 429 || code == 458 || (code >= 500 && code <= 599);
    }

    private static String pathOf(String url) {
        int q = url.indexOf('?');
        String path = q >= 0 ? url.substring(0, q) : url;
        int hash = path.indexOf('#');
        return hash >= 0 ? path.substring(0, hash) : path;
    }

    public static boolean isM3u8Url(String url) {
        return pathOf(url).toLowerCase(Locale.ROOT).endsWith(".m3u8");
    }

    /** Whether a stream URL is opened as HLS: it names a playlist, or it answered with one before. */
    public static boolean opensAsHls(String url) {
        return isM3u8Url(url) || blockedHosts.contains(url);
    }

    /** The other form of a live stream URL: .ts becomes .m3u8 and .m3u8 becomes .ts; null otherwise. */
    public static String swapExtension(String url) {
        String path = pathOf(url);
        String rest = url.substring(path.length());
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".m3u8")) {
            return path.substring(0, path.length() - 5) + ".ts" + rest;
        }
        if (lower.endsWith(".ts")) {
            return path.substring(0, path.length() - 3) + ".m3u8" + rest;
        }
        return null;
    }
}
