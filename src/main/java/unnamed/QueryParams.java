package unnamed;

import java.util.Objects;

import tv.own.owntv.core.settings.SettingsRepository;

/**
 * What a movie list shows: its filter (tab), the profile and its sources, the search text and the
 * sort mode. DeferredAction kind 12 picks the movie query from it; the Stalker filter reads its
 * filter. A value (equals on all four), so an unchanged combination is not queried again.
 */
public final class QueryParams {
    public final FilterKind filter;
    public final SourceContext source;
    public final String query;
    public final SettingsRepository.SortMode sortMode;

    public QueryParams(FilterKind filter, SourceContext source, String query, SettingsRepository.SortMode sortMode) {
        this.filter = filter;
        this.source = source;
        this.query = query;
        this.sortMode = sortMode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QueryParams)) {
            return false;
        }
        QueryParams that = (QueryParams) other;
        return Objects.equals(filter, that.filter) && Objects.equals(source, that.source)
                && Objects.equals(query, that.query) && sortMode == that.sortMode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(filter, source, query, sortMode);
    }

    @Override
    public String toString() {
        return "QueryParams(filter=" + filter + ", source=" + source + ", query=" + query + ", sortMode=" + sortMode + ")";
    }
}
