package unnamed;

/**
 * The columns of one Watch Next program (the watch-next table's own ones on top of the common
 * program columns of ProgramContentBuilder).
 */
public final class WatchNextProgramBuilder extends ProgramContentBuilder {
    /** WATCH_NEXT_TYPE_CONTINUE 0, NEXT 1, NEW 2, WATCHLIST 3 (the order of LauncherWatchNextType). */
    public final WatchNextProgramBuilder setWatchNextType(int type) {
        values.put("watch_next_type", Integer.valueOf(type));
        return this;
    }

    public final WatchNextProgramBuilder setLastEngagementTimeUtcMillis(long time) {
        values.put("last_engagement_time_utc_millis", Long.valueOf(time));
        return this;
    }
}
