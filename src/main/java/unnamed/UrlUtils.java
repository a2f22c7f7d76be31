package unnamed;

import java.util.Locale;

/** URL helpers of the Stalker portal client. */
public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * The portal's base from a typed portal or API URL: trailing slashes, the API script
     * ("server/load.php", "portal.php", "load.php") and a trailing "/c" are dropped, so the caller
     * can append "/c/" (the portal's web client path) or the script it needs.
     * Example: "http://tv.example/stalker_portal/server/load.php" gives
     * "http://tv.example/stalker_portal".
     */
    public static String normalize(String url) {
        String base = url.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String lower = base.toLowerCase(Locale.ROOT);
        for (String script : new String[]{"/server/load.php", "/portal.php", "/load.php"}) {
            if (lower.endsWith(script)) {
                base = base.substring(0, base.length() - script.length());
                lower = base.toLowerCase(Locale.ROOT);
                break;
            }
        }
        if (lower.endsWith("/c")) {
            base = base.substring(0, base.length() - 2);
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }
}
