package tv.own.owntv.core.sync;

/** The phases of a catalog sync: live channels, then movies, then series. */
public enum SyncPhase {
    LIVE,
    MOVIES,
    SERIES
}
