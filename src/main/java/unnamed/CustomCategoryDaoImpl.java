package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;

import java.util.ArrayList;
import java.util.List;

import tv.own.owntv.core.database.RoomDao;

/** DAO of {@code OwnTVDatabase}; holds the database its queries run on. */
public class CustomCategoryDaoImpl extends RoomDao implements ContentSource2 {
    public CustomCategoryDaoImpl(RoomDatabase db) {
        super(db);
    }

    /**
     * The movies of the profile's custom category {@code contextKey} among the given sources,
     * in the category's order (position), then the provider's order.
     */
    public MovieQuerySource moviesByCategory(long profileId, String contextKey, List sourceIds) {
        List<Object> args = new ArrayList<>();
        args.add(profileId);
        args.add(contextKey);
        args.addAll(sourceIds.isEmpty() ? java.util.Collections.singletonList(-1L) : sourceIds);
        RoomRawQuery query = new RoomRawQuery("SELECT x.* FROM movies x INNER JOIN custom_category_members m ON m.itemId = x.id AND m.profileId = ? AND m.mediaType = 'MOVIE' AND m.contextKey = ? WHERE x.sourceId IN (" + ContentRows.placeholders(args.size() - 2) + ") ORDER BY m.position, x.sortOrder, x.name",
                ContentRows.bind(args.toArray()));
        return new MovieQuerySource(query, this, this.database, new String[] {"movies", "custom_category_members"}, 30);
    }

    /**
     * The series of the profile's custom category {@code contextKey} among the given sources,
     * in the category's order (position), then the provider's order.
     */
    public SeriesQuerySource seriesByCategory(long profileId, String contextKey, List sourceIds) {
        List<Object> args = new ArrayList<>();
        args.add(profileId);
        args.add(contextKey);
        args.addAll(sourceIds.isEmpty() ? java.util.Collections.singletonList(-1L) : sourceIds);
        RoomRawQuery query = new RoomRawQuery("SELECT x.* FROM series x INNER JOIN custom_category_members m ON m.itemId = x.id AND m.profileId = ? AND m.mediaType = 'SERIES' AND m.contextKey = ? WHERE x.sourceId IN (" + ContentRows.placeholders(args.size() - 2) + ") ORDER BY m.position, x.sortOrder, x.name",
                ContentRows.bind(args.toArray()));
        return new SeriesQuerySource(query, this, this.database, new String[] {"series", "custom_category_members"}, 30);
    }

    /**
     * The channels of the profile's custom category {@code contextKey} among the given sources,
     * in the category's order (position), then the provider's order.
     */
    public CustomCategoryLiveData channelsInCategory(long profileId, String contextKey, List sourceIds) {
        List<Object> args = new ArrayList<>();
        args.add(profileId);
        args.add(contextKey);
        args.addAll(sourceIds.isEmpty() ? java.util.Collections.singletonList(-1L) : sourceIds);
        RoomRawQuery query = new RoomRawQuery("SELECT x.* FROM channels x INNER JOIN custom_category_members m ON m.itemId = x.id AND m.profileId = ? AND m.mediaType = 'LIVE' AND m.contextKey = ? WHERE x.sourceId IN (" + ContentRows.placeholders(args.size() - 2) + ") ORDER BY m.position, x.sortOrder, x.name",
                ContentRows.bind(args.toArray()));
        return new CustomCategoryLiveData(query, this, this.database, new String[] {"channels", "custom_category_members"}, 30);
    }

    /**
     * The channels of one source whose name contains {@code filterText}, for picking the members
     * of a custom category: the current members ({@code memberIds}) first, then by name.
     */
    public ChannelPagingSource liveItems(long sourceId, String filterText, List memberIds) {
        List<Object> args = new ArrayList<>();
        args.addAll(memberIds.isEmpty() ? java.util.Collections.singletonList(-1L) : memberIds);
        int memberCount = args.size();
        args.add(0, sourceId);
        args.add(1, filterText == null ? "" : filterText);
        RoomRawQuery query = new RoomRawQuery("SELECT * FROM channels WHERE sourceId = ? AND name LIKE '%' || ? || '%' ORDER BY (CASE WHEN id IN (" + ContentRows.placeholders(memberCount) + ") THEN 0 ELSE 1 END), name ASC",
                ContentRows.bind(args.toArray()));
        return new ChannelPagingSource(query, this, this.database, new String[] {"channels"}, 31);
    }

    /**
     * The movies of one source whose name contains {@code filterText}, for picking the members
     * of a custom category: the current members ({@code memberIds}) first, then by name.
     */
    public MovieQueryLiveData movieItems(long sourceId, String filterText, List memberIds) {
        List<Object> args = new ArrayList<>();
        args.addAll(memberIds.isEmpty() ? java.util.Collections.singletonList(-1L) : memberIds);
        int memberCount = args.size();
        args.add(0, sourceId);
        args.add(1, filterText == null ? "" : filterText);
        RoomRawQuery query = new RoomRawQuery("SELECT * FROM movies WHERE sourceId = ? AND name LIKE '%' || ? || '%' ORDER BY (CASE WHEN id IN (" + ContentRows.placeholders(memberCount) + ") THEN 0 ELSE 1 END), name ASC",
                ContentRows.bind(args.toArray()));
        return new MovieQueryLiveData(query, this, this.database, new String[] {"movies"}, 31);
    }

    /**
     * The series of one source whose name contains {@code filterText}, for picking the members
     * of a custom category: the current members ({@code memberIds}) first, then by name.
     */
    public SeriesQueryLiveData seriesItems(long sourceId, String filterText, List memberIds) {
        List<Object> args = new ArrayList<>();
        args.addAll(memberIds.isEmpty() ? java.util.Collections.singletonList(-1L) : memberIds);
        int memberCount = args.size();
        args.add(0, sourceId);
        args.add(1, filterText == null ? "" : filterText);
        RoomRawQuery query = new RoomRawQuery("SELECT * FROM series WHERE sourceId = ? AND name LIKE '%' || ? || '%' ORDER BY (CASE WHEN id IN (" + ContentRows.placeholders(memberCount) + ") THEN 0 ELSE 1 END), name ASC",
                ContentRows.bind(args.toArray()));
        return new SeriesQueryLiveData(query, this, this.database, new String[] {"series"}, 31);
    }
}
