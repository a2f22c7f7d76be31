/*
 * Turns playback failures into what the screen shows: httpStatusOf walks an exception's cause
 * chain for a response code, failureReasonOf maps a failure text to a reason by an HTTP status in
 * it or else by keywords, and buildError combines the two with the redacted URL and the caller's
 * retry default.
 */
package unnamed;

import androidx.media3.datasource.HttpDataSource;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import tv.own.owntv.player.PlayerFailureReason;

/**
 * Reads playback failures: the HTTP status behind an error, the failure reason a text names, and
 * the error the screen shows.
 */
public final class ErrorFactory {
    /**
     * Finds a three-digit status after "HTTP" or "Response code", with or without a colon and in
     * any case: "response code: 403" yields 403.
     */
    private static final Pattern STATUS_IN_TEXT = Pattern.compile("(?:HTTP|Response code:?)\\s*(\\d{3})", Pattern.CASE_INSENSITIVE);

    private ErrorFactory() {
    }

    /** The HTTP status of the first InvalidResponseCodeException in the cause chain, or null. */
    public static Integer httpStatusOf(Throwable error) {
        Throwable t = error;
        int depth = 0;
        // Stops after 16 links so a long or looping cause chain cannot hang the walk; the
        // self-cause check below ends a chain that points at itself.
        while (t != null && depth++ < 16) {
            if (t instanceof HttpDataSource.InvalidResponseCodeException) {
                return ((HttpDataSource.InvalidResponseCodeException) t).responseCode;
            }
            if (t.getCause() == t) {
                break;
            }
            t = t.getCause();
        }
        return null;
    }

    /** The failure reason that a failure text names (an error code name, an HTTP status ...), or null. */
    public static PlayerFailureReason failureReasonOf(String text) {
        if (text == null) {
            return null;
        }
        String t = text.toUpperCase(Locale.ROOT);
        Matcher m = STATUS_IN_TEXT.matcher(text);
        if (m.find()) {
            // Only these five statuses have reasons; any other, such as 500, falls through to the
            // keyword checks.
            switch (m.group(1)) {
                case "509": return PlayerFailureReason.HTTP_509;
                case "403": return PlayerFailureReason.HTTP_403;
                case "401": return PlayerFailureReason.HTTP_401;
                case "404": return PlayerFailureReason.HTTP_404;
                case "400": return PlayerFailureReason.HTTP_400;
                default: break;
            }
        }
        // Order decides overlapping keywords: "NO_DECODER" hits the unsupported-video check before
        // the broad "DECODER" one, and a text naming both DRM and SSL counts as DRM.
        if (t.contains("DRM")) return PlayerFailureReason.DRM;
        if (t.contains("SSL") || t.contains("CERTIFICATE") || t.contains("HANDSHAKE")) return PlayerFailureReason.SSL;
        if (t.contains("INSUFFICIENT_RESOURCES") || t.contains("NO_FREE_DECODER") || t.contains("DECODER BUSY")) return PlayerFailureReason.DECODER_BUSY;
        if (t.contains("OUTOFMEMORY") || t.contains("NO_MEMORY")) return PlayerFailureReason.DECODER_MEMORY;
        if (t.contains("FORMAT_UNSUPPORTED") || t.contains("EXCEEDS_CAPABILITIES") || t.contains("NO_DECODER")) return PlayerFailureReason.UNSUPPORTED_VIDEO;
        if (t.contains("DECODER_INIT") || t.contains("DECODING_FAILED") || t.contains("DECODER")) return PlayerFailureReason.DECODER_TRANSIENT;
        if (t.contains("AUDIO")) return PlayerFailureReason.AUDIO;
        if (t.contains("PARSING") || t.contains("MALFORMED") || t.contains("CONTAINER")) return PlayerFailureReason.FORMAT;
        if (t.contains("NETWORK") || t.contains("TIMEOUT") || t.contains("IO_") || t.contains("UNKNOWNHOST") || t.contains("CONNECT")) return PlayerFailureReason.NETWORK;
        return null;
    }

    /** The error the screen shows for this failure text and URL. */
    public static PlaybackErrorInfo buildError(String failure, String url, ErrorDefaults defaults) {
        Integer status = null;
        if (failure != null) {
            Matcher m = STATUS_IN_TEXT.matcher(failure);
            if (m.find()) {
                // Takes any matched status, so "HTTP 500" gives status 500 even though
                // failureReasonOf gives no HTTP reason for it.
                status = Integer.valueOf(m.group(1));
            }
        }
        // defaults must not be null; a null url stays null rather than going through redaction.
        return new PlaybackErrorInfo(failure, url == null ? null : UrlLogging.redact(url), failureReasonOf(failure), status, defaults.retryable);
    }
}
