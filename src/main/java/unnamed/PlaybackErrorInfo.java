package unnamed;

import tv.own.owntv.player.PlayerFailureReason;

/**
 * The error the player screen shows: the failure text, the URL (redacted for display), the
 * reason found in the text (may be null), the HTTP status when there was one, and whether a retry
 * is offered.
 */
public final class PlaybackErrorInfo {
    public final String message;
    public final String url;
    public final PlayerFailureReason reason;
    public final Integer httpStatus;
    public final boolean retryable;

    public PlaybackErrorInfo(String message, String url, PlayerFailureReason reason, Integer httpStatus, boolean retryable) {
        this.message = message;
        this.url = url;
        this.reason = reason;
        this.httpStatus = httpStatus;
        this.retryable = retryable;
    }

    /** The failure text (what PreviewOpenContinuation reports as the cause). */
    public String getCause() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlaybackErrorInfo)) {
            return false;
        }
        PlaybackErrorInfo other = (PlaybackErrorInfo) o;
        return java.util.Objects.equals(message, other.message) && java.util.Objects.equals(url, other.url)
                && reason == other.reason && java.util.Objects.equals(httpStatus, other.httpStatus) && retryable == other.retryable;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(message, url, reason, httpStatus, retryable);
    }

    @Override
    public String toString() {
        return "PlaybackErrorInfo(message=" + message + ", url=" + url + ", reason=" + reason + ", httpStatus=" + httpStatus + ", retryable=" + retryable + ")";
    }
}
