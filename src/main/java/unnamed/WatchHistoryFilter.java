package unnamed;

/** Content filter: The profile's watch history (code HIST). Callers name the single instance INSTANCE or Instance. */
public final class WatchHistoryFilter implements FilterKind {
    public static final WatchHistoryFilter INSTANCE = new WatchHistoryFilter();
    public static final WatchHistoryFilter Instance = INSTANCE;

    private WatchHistoryFilter() {
    }

    @Override
    public String toString() {
        return "WatchHistoryFilter";
    }
}
