package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Masks the secrets of provider URLs before they reach a log: Xtream paths
 * (/live|movie|series|timeshift/USER/PASS/...), user info, and credential query parameters.
 */
public final class UrlLogging {
    private static final Pattern XTREAM_PATH = Pattern.compile(
            "(/(?:live|movie|series|timeshift)/)([^/?#]+)/([^/?#]+)/", Pattern.CASE_INSENSITIVE);
    private static final Pattern USER_INFO = Pattern.compile("(://)[^/@?#]+@");
    private static final Pattern SECRET_PARAMS = Pattern.compile(
            "([?&](?:username|password|token|mac|auth|key|sig|signature)=)[^&#]*", Pattern.CASE_INSENSITIVE);

    private UrlLogging() {
    }

    public static String redact(String text) {
        if (text == null) {
            return "";
        }
        String out = XTREAM_PATH.matcher(text).replaceAll("$1***/***/");
        out = USER_INFO.matcher(out).replaceAll("$1***@");
        Matcher m = SECRET_PARAMS.matcher(out);
        return m.replaceAll("$1***");
    }
}
