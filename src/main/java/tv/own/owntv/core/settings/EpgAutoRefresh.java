package tv.own.owntv.core.settings;

/**
 * When an EPG source is refreshed by itself: never, at each app start, or once the time since its
 * last refresh passes {@link #getThresholdMs()}.
 */
public enum EpgAutoRefresh {
    OFF(null),
    ON_APP_START(null),
    EVERY_6_HOURS(6L * 60 * 60 * 1000),
    EVERY_12_HOURS(12L * 60 * 60 * 1000),
    EVERY_24_HOURS(24L * 60 * 60 * 1000);

    private final Long thresholdMs;

    EpgAutoRefresh(Long thresholdMs) {
        this.thresholdMs = thresholdMs;
    }

    /** The age after which the source is due, or null for the modes that are not timed. */
    public final Long getThresholdMs() {
        return this.thresholdMs;
    }
}
