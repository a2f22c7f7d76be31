package unnamed;

import java.util.Locale;

/**
 * Top-level functions shared by several screens. This copy holds only the in-app update's host
 * check (s2tv); the other members (toolButton, AccountButton ...) belong to the UI helpers' version
 * of this class.
 */
public final class OwnTVCommonKt {
    /** The app's own server; update APKs are served from it or one of its subdomains. */
    private static final String UPDATE_HOST = "streamapp.example";

    private OwnTVCommonKt() {
    }

    // --- in-app update (s2tv) ---

    /**
     * Whether an update may be downloaded from this place (the update download passes the URL of
     * the final response, after redirects): an https URL, or a bare host, whose host is the app's
     * server or a subdomain of it. Anything else (another host, plain http, an empty value) is
     * refused.
     */
    public static boolean isValidUpdateUrl(String hostOrUrl) {
        if (hostOrUrl == null) {
            return false;
        }
        String host = hostOrUrl.trim();
        if (host.contains("://")) {
            okhttp3.HttpUrl url = okhttp3.HttpUrl.parse(host);
            if (url == null || !url.isHttps()) {
                return false;
            }
            host = url.host();
        }
        host = host.toLowerCase(Locale.ROOT);
        if (host.endsWith(".")) {
            host = host.substring(0, host.length() - 1);
        }
        return host.equals(UPDATE_HOST) || host.endsWith("." + UPDATE_HOST);
    }
}
