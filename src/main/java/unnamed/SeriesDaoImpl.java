package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;

/** The implementation of {@link SeriesDao}, as Room names it in this app. */
public class SeriesDaoImpl extends SeriesDao {
    public SeriesDaoImpl(RoomDatabase db) {
        super(db);
    }

    /**
     * The series of a provider category (its own categoryId or a provider_category_members link),
     * in the profile's own order for that category (content_order under the category name)
     * first, then in the provider's order.
     */
    public SeriesQuerySource byCategory(long categoryId, String contextKey, long profileId) {
        RoomRawQuery query = new RoomRawQuery("SELECT x.* FROM series x LEFT JOIN content_order o ON o.itemId = x.id AND o.profileId = ? AND o.mediaType = 'SERIES' AND o.contextKey = ? WHERE (x.categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = x.sourceId AND pm.mediaType = 'SERIES' AND pm.remoteId = x.remoteId AND pm.categoryId = ?)) ORDER BY (CASE WHEN o.position IS NULL THEN 1 ELSE 0 END), o.position, x.sortOrder ASC, x.name ASC",
                ContentRows.bind(profileId, contextKey, categoryId, categoryId));
        return new SeriesQuerySource(query, this, this.database, new String[] {"series", "provider_category_members", "content_order"}, 20);
    }

    /**
     * The series of one source in a provider category whose name contains {@code filterText}
     * (all of them when it is null or empty), in the provider's order.
     */
    @Override
    public SeriesQueryLiveData seriesByCategory(long categoryId, String filterText, long sourceId) {
        RoomRawQuery query = new RoomRawQuery("SELECT * FROM series WHERE sourceId = ? AND (categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = series.sourceId AND pm.mediaType = 'SERIES' AND pm.remoteId = series.remoteId AND pm.categoryId = ?)) AND name LIKE '%' || ? || '%' ORDER BY sortOrder ASC, name ASC",
                ContentRows.bind(sourceId, categoryId, categoryId, filterText == null ? "" : filterText));
        return new SeriesQueryLiveData(query, this, this.database, new String[] {"series", "provider_category_members"}, 21);
    }
}
