package unnamed;

import tv.own.owntv.core.sync.SyncScopeChoice;

/**
 * What the add-source form chose for each part of a new source: sync the live channels, the
 * episodes (series) and the VOD (movies) now or later. SyncManager saves it per source
 * (SettingsRepository.saveSource) so that the parts left for later can be synced then.
 */
public final class SourceInput {
    public final SyncScopeChoice live;
    public final SyncScopeChoice series;
    public final SyncScopeChoice movies;

    public SourceInput(SyncScopeChoice live, SyncScopeChoice series, SyncScopeChoice movies) {
        live.getClass();
        series.getClass();
        movies.getClass();
        this.live = live;
        this.series = series;
        this.movies = movies;
    }

    /** "live=Now,series=Later,movies=Now". */
    public String encode() {
        return "live=" + live.name() + ",series=" + series.name() + ",movies=" + movies.name();
    }

    /** The form {@link #encode} writes; null when the text is not one. */
    public static SourceInput decode(String text) {
        if (text == null) {
            return null;
        }
        SyncScopeChoice live = null;
        SyncScopeChoice series = null;
        SyncScopeChoice movies = null;
        try {
            for (String part : text.split(",")) {
                int eq = part.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                SyncScopeChoice choice = SyncScopeChoice.valueOf(part.substring(eq + 1).trim());
                switch (part.substring(0, eq).trim()) {
                    case "live": live = choice; break;
                    case "series": series = choice; break;
                    case "movies": movies = choice; break;
                    default: break;
                }
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
        return live == null || series == null || movies == null ? null : new SourceInput(live, series, movies);
    }

    @Override
    public String toString() {
        return "SourceInput(" + encode() + ")";
    }
}
