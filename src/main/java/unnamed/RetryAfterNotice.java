package unnamed;

/**
 * Shown while the live engine waits out an HTTP 429: the provider's own message (first sentence,
 * may be null) and the seconds it asked for.
 */
public final class RetryAfterNotice {
    public final String message;
    public final int seconds;

    public RetryAfterNotice(String message, int seconds) {
        this.message = message;
        this.seconds = seconds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RetryAfterNotice)) {
            return false;
        }
        RetryAfterNotice other = (RetryAfterNotice) o;
        return java.util.Objects.equals(message, other.message) && seconds == other.seconds;
    }

    @Override
    public int hashCode() {
        return (message == null ? 0 : message.hashCode()) * 31 + seconds;
    }

    @Override
    public String toString() {
        return "RetryAfterNotice(message=" + message + ", seconds=" + seconds + ")";
    }
}
