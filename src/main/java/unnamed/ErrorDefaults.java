package unnamed;

/**
 * How a playback error is presented when the caller has nothing more specific: whether the
 * screen offers a retry and whether the error is reported to the playback error log.
 */
public final class ErrorDefaults {
    public static final ErrorDefaults DEFAULT = new ErrorDefaults(true, true);

    public final boolean retryable;
    public final boolean logged;

    public ErrorDefaults(boolean retryable, boolean logged) {
        this.retryable = retryable;
        this.logged = logged;
    }
}
