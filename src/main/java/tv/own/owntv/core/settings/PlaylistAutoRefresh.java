package tv.own.owntv.core.settings;

/**
 * When a playlist is refreshed by itself: never, at each app start, or after an interval that the
 * user sets (MANUAL, stored with its interval).
 */
public enum PlaylistAutoRefresh {
    OFF,
    ON_APP_START,
    MANUAL
}
