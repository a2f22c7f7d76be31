package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;

/** The implementation of {@link ChannelDao}, as Room names it in this app. */
public class ChannelDaoImpl extends ChannelDao {
    public ChannelDaoImpl(RoomDatabase db) {
        super(db);
    }

    /**
     * The channels of a provider category (its own categoryId or a provider_category_members link),
     * in the profile's own order for that category (content_order under the category name)
     * first, then in the provider's order.
     */
    public ChannelPagingSource categoryChannels(long categoryId, String contextKey, long profileId) {
        RoomRawQuery query = new RoomRawQuery("SELECT x.* FROM channels x LEFT JOIN content_order o ON o.itemId = x.id AND o.profileId = ? AND o.mediaType = 'LIVE' AND o.contextKey = ? WHERE (x.categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = x.sourceId AND pm.mediaType = 'LIVE' AND pm.remoteId = x.remoteId AND pm.categoryId = ?)) ORDER BY (CASE WHEN o.position IS NULL THEN 1 ELSE 0 END), o.position, x.sortOrder ASC, x.name ASC",
                ContentRows.bind(profileId, contextKey, categoryId, categoryId));
        return new ChannelPagingSource(query, this, this.database, new String[] {"channels", "provider_category_members", "content_order"}, 20);
    }

    /**
     * The channels of one source in a provider category whose name contains {@code filterText}
     * (all of them when it is null or empty), in the provider's order.
     */
    public ChannelPagingSource channelsByCategory(long categoryId, String filterText, long sourceId) {
        RoomRawQuery query = new RoomRawQuery("SELECT * FROM channels WHERE sourceId = ? AND (categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = channels.sourceId AND pm.mediaType = 'LIVE' AND pm.remoteId = channels.remoteId AND pm.categoryId = ?)) AND name LIKE '%' || ? || '%' ORDER BY sortOrder ASC, name ASC",
                ContentRows.bind(sourceId, categoryId, categoryId, filterText == null ? "" : filterText));
        return new ChannelPagingSource(query, this, this.database, new String[] {"channels", "provider_category_members"}, 21);
    }
}
