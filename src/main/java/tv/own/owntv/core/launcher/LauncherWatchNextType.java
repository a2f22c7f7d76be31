package tv.own.owntv.core.launcher;

/** The kinds of a launcher "Watch Next" entry (as TvContractCompat.WatchNextPrograms.WATCH_NEXT_TYPE_*). */
public enum LauncherWatchNextType {
    CONTINUE,
    NEXT,
    NEW,
    WATCHLIST
}
