package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;

/** The implementation of {@link MovieDao}, as Room names it in this app. */
public class MovieDaoImpl extends MovieDao {
    public MovieDaoImpl(RoomDatabase db) {
        super(db);
    }

    /**
     * The movies of a provider category (its own categoryId or a provider_category_members link),
     * in the profile's own order for that category (content_order under the category name)
     * first, then in the provider's order.
     */
    public MovieQuerySource byCategory(long categoryId, String contextKey, long profileId) {
        RoomRawQuery query = new RoomRawQuery("SELECT x.* FROM movies x LEFT JOIN content_order o ON o.itemId = x.id AND o.profileId = ? AND o.mediaType = 'MOVIE' AND o.contextKey = ? WHERE (x.categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = x.sourceId AND pm.mediaType = 'MOVIE' AND pm.remoteId = x.remoteId AND pm.categoryId = ?)) ORDER BY (CASE WHEN o.position IS NULL THEN 1 ELSE 0 END), o.position, x.sortOrder ASC, x.name ASC",
                ContentRows.bind(profileId, contextKey, categoryId, categoryId));
        return new MovieQuerySource(query, this, this.database, new String[] {"movies", "provider_category_members", "content_order"}, 20);
    }

    /**
     * The movies of one source in a provider category whose name contains {@code filterText}
     * (all of them when it is null or empty), in the provider's order.
     */
    public MovieQueryLiveData moviesByCategory(long categoryId, String filterText, long sourceId) {
        RoomRawQuery query = new RoomRawQuery("SELECT * FROM movies WHERE sourceId = ? AND (categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = movies.sourceId AND pm.mediaType = 'MOVIE' AND pm.remoteId = movies.remoteId AND pm.categoryId = ?)) AND name LIKE '%' || ? || '%' ORDER BY sortOrder ASC, name ASC",
                ContentRows.bind(sourceId, categoryId, categoryId, filterText == null ? "" : filterText));
        return new MovieQueryLiveData(query, this, this.database, new String[] {"movies", "provider_category_members"}, 21);
    }
}
