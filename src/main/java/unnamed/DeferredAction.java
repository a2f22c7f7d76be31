/*
 * Wraps one of many small deferred operations as an ActionHandler object, where the integer kind
 * picks what run() does with the two objects stored beside it. Most kinds forward the payload, or
 * a field of it, to a CoroutineResumer held in target, or write a value into a zw3 held in
 * payload, then return Unit.INSTANCE. Kind 7 reads a FrameReader to its end and closes the paired
 * StreamHandle with error codes that depend on how reading stopped. Kinds 12 and 13 build a
 * database query object for movies or series from a repository and its query parameters, choosing
 * SQL by filter, search text and sort mode. The fields are set once in a constructor and
 * afterwards only read by run().
 */
package unnamed;

import kotlin.Unit;

import androidx.room.RoomRawQuery;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import tv.own.owntv.core.settings.SettingsRepository.SortMode;
import tv.own.owntv.features.shell.components.TileTone;
import okhttp3.internal.http2.ErrorCode;

/**
 * Callers choose the behaviour only through kind, and the casts inside run() assume target and
 * payload carry the types that kind expects. A mismatch is not caught at construction and only
 * shows up as a ClassCastException when run() is called.
 */
public final  class DeferredAction implements ActionHandler
{

    /**
     * Selects the branch of run(). Values 0 to 19 have their own cases, and any other value,
     * negative or larger, takes the default branch, which sends a String.
     */
    public final int kind;
    /**
     * Their roles depend on kind. For most kinds target is the receiver and payload the value sent
     * to it. Kinds 11, 14, 15 and 16 reverse this: payload is the zw3 being written and target
     * supplies the value. For kind 2, payload is the g66 being tested and target the handler to
     * run.
     */
    public final Object target, payload;


    /**
     * Stores the three values without any checks, so a wrong kind or a wrong object type only
     * fails later inside run().
     */
    public DeferredAction(int s, Object obj, Object obj1)
    {
        kind = s;
        target = obj;
        payload = obj1;
    }

    /**
     * Fixes kind to 7. Against the parameter order, it stores the stream in payload and the reader
     * in target, which is where case 7 of run() reads them from.
     */
    public DeferredAction(StreamHandle stream$HandlerThread, FrameReader frameReader)
    {
        kind = 7;
        payload = stream$HandlerThread;
        target = frameReader;
    }


    /**
     * Every branch returns Unit.INSTANCE except kinds 12 and 13. Those return the query object
     * they build, or whatever the DAO call they delegate to returns, so callers of those kinds
     * must use the returned value.
     */
    @Override
    public final Object run() 
    {
        switch (kind) {
            // Unwraps the ListenerEvent2 and passes its value field, not the event itself, to the
            // resumer.
            case 0: // '\0'
                ((CoroutineResumer)target).accept(((ListenerEvent2)payload).value);
                return Unit.INSTANCE;

            case 1: // '\001'
                // vm and settingsviewmodel are the same object cast twice. One supplies the
                // coroutine scope, and the other is captured inside the launched block.
                final StreamRepository vm = (StreamRepository)target;
                String s = (String)payload;
                StreamRepository settingsviewmodel = (StreamRepository)target;

                // Does not wait for the work. It starts a coroutine in the repository's scope,
                // carrying the string, and returns at once, so whatever LaunchBlock does happens
                // after run() has already returned Unit.INSTANCE.
                CoroutineBuilder.launch(ScopeProvider.scopeOf(vm), null, null, new LaunchBlock(settingsviewmodel, s, null, 22), 3);
                return Unit.INSTANCE;

            
            case 2: // '\002'
                // The nested handler runs only when the g66 value reads false; a true value makes
                // this kind do nothing. getValue() must yield a Boolean: any other type fails the
                // cast, and null fails on unboxing.
                if(!((Boolean)((g66)payload).getValue()).booleanValue())
                    ((ActionHandler)target).run();
                return Unit.INSTANCE;

            // Kinds 3, 4, 5, 6, 8, 10, 17, 18 and 19 share this shape: payload itself, cast to the
            // type named in that case, goes to the resumer in target.
            case 3: // '\003'
                ((CoroutineResumer)target).accept(((ItemList)payload));
                return Unit.INSTANCE;

            case 4: // '\004'
                ((CoroutineResumer)target).accept((Scope  )payload);
                return Unit.INSTANCE;

            case 5: // '\005'
                ((CoroutineResumer)target).accept((ChannelList)payload);
                return Unit.INSTANCE;

            case 6: // '\006'
                ((CoroutineResumer)target).accept((ProgressState)payload);
                return Unit.INSTANCE;

            // Reads a whole HTTP/2 connection on the calling thread and passes this object along
            // to every nextFrame call. run() does not return until the reader stops or fails.
            case 7: // '\007'
                StreamHandle stream = (StreamHandle)payload;
                FrameReader frameReader;

                frameReader = (FrameReader)target;
                IOException ex = null;
                // Both codes start as INTERNAL_ERROR and keep that value only if something other
                // than an IOException leaves the try block, such as a RuntimeException. In that
                // case the finally block still closes the stream with these codes, and ex stays
                // null.
                ErrorCode connectionCode = ErrorCode.INTERNAL_ERROR;
                ErrorCode streamCode = ErrorCode.INTERNAL_ERROR;
                try {
                    // The first call passes true and must return true, matching the HTTP/2 rule
                    // that a SETTINGS frame opens the connection. A false result becomes an
                    // IOException, so it takes the same protocol-error path as any other read
                    // failure.
                    if (!frameReader.nextFrame(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }

                    // The loop body is empty because all the work happens inside nextFrame. The
                    // loop ends the first time nextFrame returns false.
                    while (frameReader.nextFrame(false, this)) {
                    }
                    // Reached only after the reader reports no more frames. The connection then
                    // closes with NO_ERROR and the stream code CANCEL.
                    connectionCode = ErrorCode.NO_ERROR;
                    streamCode = ErrorCode.CANCEL;
                } catch (IOException e) {
                    // Any read failure, including a missing preface, sets both codes to
                    // PROTOCOL_ERROR and keeps the exception so close() receives it.
                    connectionCode = ErrorCode.PROTOCOL_ERROR;
                    streamCode = ErrorCode.PROTOCOL_ERROR;
                    ex = e;
                } finally {
                    // Runs on every exit path, so each run ends by closing the stream with
                    // whichever pair of codes the try or catch block left in place. It runs before
                    // the reader is closed.
                    stream.close(connectionCode, streamCode, ex);
                    // target is the same object as frameReader. The reader is released only after
                    // the stream has been closed.
                    Closeables.closeQuietly(target);
                }
                return Unit.INSTANCE;
            
            case 8: // '\b'
                ((CoroutineResumer)target).accept((CachedPage  )payload);
                return Unit.INSTANCE;

            // Like kind 0, this sends a field of the wrapper, its item, rather than the wrapper
            // itself.
            case 9: // '\t'
                ((CoroutineResumer)target).accept(((ItemWrapper)payload).item);
                return Unit.INSTANCE;

            case 10: // '\n'
                ((CoroutineResumer)target).accept((JSONObject)payload);
                return Unit.INSTANCE;

            // The copy runs in the reverse direction to the resumer kinds: the holder in target
            // supplies the value, and the zw3 in payload receives it.
            case 11: // '\013'
                ((zw3)payload).setValue(((ValueHolder)target).value);
                return Unit.INSTANCE;

            // Builds the movie list query for one combination of filter, search text and sort. The
            // order of the tests matters. Blank search text is checked first. Then the filter is
            // matched as all items, favorites, watch history, custom category or provider
            // category, and only then the sort mode. A filter matching none of these reaches
            // Preconditions.unreachable().
            case 12: // '\f'
                final MovieRepositoryImpl this$0 = (MovieRepositoryImpl)target;
                final QueryParams qp = (QueryParams)payload;
                final FilterKind filter = qp.filter;
                final SourceContext src = qp.source;
                final String query = qp.query;
                final SortMode sort = qp.sortMode;
                // An empty source list is replaced by a single id that matches nothing
                final List safeIds = src.sourceIds.isEmpty() ? ListSupport.listOf(-1L) : src.sourceIds;
                // At most one of these flags is true, since all three compare the same sort value.
                // Any other SortMode leaves all three false and falls to the name-ordered or
                // sortOrder-ordered queries.
                final boolean isProgressSort = sort == SortMode.PLAYLIST;
                final boolean isRatingSort = sort == SortMode.RATING;
                final boolean isDateSort = sort == SortMode.DATE_ADDED;

                // When StringSearch.isBlank accepts the query, the plain listings below offer
                // every sort order. Otherwise the LIKE queries in the else branch keep only
                // DATE_ADDED as a separate order. Example: text "star" with RATING sort and the
                // all-items filter gives ORDER BY name ASC, not by rating.
                if (StringSearch.isBlank(query)) {
                    // Both all-items filters share one set of queries. The sort checks run RATING,
                    // then PLAYLIST, then DATE_ADDED, with name order as the fallback.
                    if (Strings.same(filter, AllItemsFilter.INSTANCE) || Strings.same(filter, AllItemsAltFilter.INSTANCE)) {
                        if (isRatingSort) {
                            MovieDaoImpl dao = (MovieDaoImpl)this$0.dao;
                            String sql = SqlBuilders.inClause(safeIds,
                                    new StringBuilder().append("SELECT * FROM movies WHERE sourceId IN ("),
                                    ") ORDER BY rating DESC, name ASC");
                            RoomRawQuery bound = new RoomRawQuery(sql, new ListBinding(5, safeIds));
                            return new MovieQuerySource(bound, dao, dao.database, new String[] {"movies"}, 3);
                        }
                        // PLAYLIST keeps rows grouped by source, then by each source's own
                        // sortOrder, with name breaking any remaining ties.
                        if (isProgressSort) {
                            MovieDaoImpl dao = (MovieDaoImpl)this$0.dao;
                            String sql = SqlBuilders.inClause(safeIds,
                                    new StringBuilder().append("SELECT * FROM movies WHERE sourceId IN ("),
                                    ") ORDER BY sourceId ASC, sortOrder ASC, name ASC");
                            RoomRawQuery bound = new RoomRawQuery(sql, new ListBinding(8, safeIds));
                            return new MovieQuerySource(bound, dao, dao.database, new String[] {"movies"}, 2);
                        }
                        // Lists the newest rows first by addedAt. sortOrder and id, both
                        // descending, break ties between rows with the same addedAt.
                        if (isDateSort) {
                            MovieDaoImpl dao = (MovieDaoImpl)this$0.dao;
                            String sql = SqlBuilders.inClause(safeIds,
                                    new StringBuilder().append("SELECT * FROM movies WHERE sourceId IN ("),
                                    ") ORDER BY addedAt DESC, sortOrder DESC, id DESC");
                            RoomRawQuery bound = new RoomRawQuery(sql, new ListBinding(7, safeIds));
                            return new MovieQuerySource(bound, dao, dao.database, new String[] {"movies"}, 1);
                        }
                        // Fallback for any sort that is not RATING, PLAYLIST or DATE_ADDED.
                        MovieDaoImpl dao = (MovieDaoImpl)this$0.dao;
                        String sql = SqlBuilders.inClause(safeIds,
                                new StringBuilder().append("SELECT * FROM movies WHERE sourceId IN ("),
                                ") ORDER BY name ASC");
                        RoomRawQuery bound = new RoomRawQuery(sql, new ListBinding(6, safeIds));
                        return new MovieQuerySource(bound, dao, dao.database, new String[] {"movies"}, 0);
                    }
                    // Favorites that have a content_order row for this profile come first, in
                    // position order; the rest follow with the most recently favorited first.
                    // Example: A at position 2, B at position 0, and C and D with no position
                    // where C was favorited later gives B, A, C, D. The LEFT JOIN keeps favorites
                    // that have no position row, and the sort mode has no effect here.
                    if (Strings.same(filter, FavoritesFilter.INSTANCE)) {
                        MovieDaoImpl dao = (MovieDaoImpl)this$0.dao;
                        String sql = SqlBuilders.inClause(safeIds,
                                new StringBuilder()
                                .append("SELECT m.* FROM movies m INNER JOIN favorites f ON f.itemId = m.id AND f.mediaType = 'MOVIE' LEFT JOIN content_order o ON o.itemId = m.id AND o.profileId = ? AND o.mediaType = 'MOVIE' AND o.contextKey = ? WHERE f.profileId = ? AND m.sourceId IN ("),
                                ") ORDER BY (CASE WHEN o.position IS NULL THEN 1 ELSE 0 END), o.position, f.addedAt DESC");
                        RoomRawQuery bound = new RoomRawQuery(sql, new ProfileListBinding(src.profileId, safeIds, 3));
                        return new MovieQuerySource(bound, dao, dao.database, new String[] {"movies", "favorites", "content_order"}, 8);
                    }
                    // Orders by watchedAt with the newest first. As with favorites, the sort mode
                    // is not consulted.
                    if (Strings.same(filter, WatchHistoryFilter.INSTANCE)) {
                        MovieDaoImpl dao = (MovieDaoImpl)this$0.dao;
                        String sql = SqlBuilders.inClause(safeIds,
                                new StringBuilder()
                                .append("SELECT m.* FROM movies m INNER JOIN watch_history h ON h.itemId = m.id AND h.mediaType = 'MOVIE' WHERE h.profileId = ? AND m.sourceId IN ("),
                                ") ORDER BY h.watchedAt DESC");
                        RoomRawQuery bound = new RoomRawQuery(sql, new ProfileListBinding(src.profileId, safeIds, 2));
                        return new MovieQuerySource(bound, dao, dao.database, new String[] {"movies", "watch_history"}, 9);
                    }
                    // The whole custom-category listing is delegated to the category DAO with the
                    // profile, the category key and the source ids. The sort mode is not passed
                    // on.
                    if (filter instanceof CustomCategoryFilter) {
                        return ((CustomCategoryDaoImpl)this$0.customCategoryRepo).moviesByCategory(src.profileId, ((CustomCategoryFilter)filter).contextKey, safeIds);
                    }
                    // Provider categories look up a display name first, because the check against
                    // selectedState further down uses that name, not the category id.
                    if (filter instanceof ProviderCategoryFilter) {
                        final Map fm = (Map)this$0.categoryState.getValue();

                        final ProviderCategoryFilter pcf = (ProviderCategoryFilter)filter;
                        Object o = fm;
                        long l = pcf.categoryId;
                        String s2 = (String)((Map)o).get(l);
                        // An id with no entry in the map does not stop the lookup. The empty
                        // string is then used as the name.
                        if (s2 == null) {
                            s2 = "";
                        } 

                        final String categoryName = s2;
                        // Rating and date orders are served directly and never consult
                        // selectedState. These provider-category queries receive only the category
                        // id and do not use safeIds.
                        if (isRatingSort) {
                            MovieDaoImpl dao = (MovieDaoImpl)this$0.dao;
                            RoomRawQuery bound = new RoomRawQuery("SELECT * FROM movies WHERE (categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = movies.sourceId AND pm.mediaType = 'MOVIE' AND pm.remoteId = movies.remoteId AND pm.categoryId = ?)) ORDER BY rating DESC, name ASC",
                                    new LongBinding(l, 2));
                            return new MovieQuerySource(bound, dao, dao.database, new String[] {"movies", "provider_category_members"}, 7);
                        }
                        if (isDateSort) {
                            MovieDaoImpl dao = (MovieDaoImpl)this$0.dao;
                            RoomRawQuery bound = new RoomRawQuery("SELECT * FROM movies WHERE (categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = movies.sourceId AND pm.mediaType = 'MOVIE' AND pm.remoteId = movies.remoteId AND pm.categoryId = ?)) ORDER BY addedAt DESC, sortOrder DESC, id DESC",
                                    new LongBinding(l, 28));
                            return new MovieQuerySource(bound, dao, dao.database, new String[] {"movies", "provider_category_members"}, 5);
                        }
                        // Whether the category's name is in selectedState decides between the
                        // DAO's byCategory call and the plain sortOrder listing. PLAYLIST and any
                        // other sort without its own query both reach this point.
                        final boolean summaryMode = ((Set)this$0.selectedState.getValue()).contains(categoryName);
                        if (!summaryMode) {
                            MovieDaoImpl dao = (MovieDaoImpl)this$0.dao;
                            RoomRawQuery bound = new RoomRawQuery("SELECT * FROM movies WHERE (categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = movies.sourceId AND pm.mediaType = 'MOVIE' AND pm.remoteId = movies.remoteId AND pm.categoryId = ?)) ORDER BY sortOrder ASC, name ASC",
                                    new LongBinding(l, 1));
                            return new MovieQuerySource(bound, dao, dao.database, new String[] {"movies", "provider_category_members"}, 4);
                        }
                        // qp.source is the same object as src, so this is the same profile id the
                        // other branches use.
                        long l1 = qp.source.profileId;
                        return ((MovieDaoImpl)this$0.dao).byCategory(l, categoryName, l1);
                    }
                    Preconditions.unreachable();
                } else {
                    // With search text, matching is a substring LIKE on the name. Any % or _
                    // inside the text therefore act as wildcards, and under SQLite's default LIKE,
                    // ASCII letters match regardless of case.
                    if (Strings.same(filter, AllItemsFilter.INSTANCE) || Strings.same(filter, AllItemsAltFilter.INSTANCE)) {
                        // Only DATE_ADDED has its own search query here; RATING and PLAYLIST fall
                        // through to name order below.
                        if (isDateSort) {
                            MovieDaoImpl dao = (MovieDaoImpl)this$0.dao;
                            StringBuilder builder = new StringBuilder();
                            builder.append("SELECT * FROM movies WHERE sourceId IN (");
                            // appendInClause writes the id list and the given tail into builder,
                            // which must already hold the prefix. It returns an int that is handed
                            // to ListSearchBinding together with the search text.
                            int queryIndex = SqlBuilders.appendInClause(safeIds, builder, ") AND name LIKE '%' || ", "?",
                                    " || '%' ORDER BY addedAt DESC, sortOrder DESC, id DESC");
                            String sql = builder.toString();
                            RoomRawQuery bound = new RoomRawQuery(sql, new ListSearchBinding(safeIds, queryIndex, query, 5));
                            return new MovieQuerySource(bound, dao, dao.database, new String[] {"movies"}, 11);
                        }
                        MovieDaoImpl dao = (MovieDaoImpl)this$0.dao;
                        StringBuilder builder = new StringBuilder();
                        builder.append("SELECT * FROM movies WHERE sourceId IN (");
                        int queryIndex = SqlBuilders.appendInClause(safeIds, builder, ") AND name LIKE '%' || ", "?", " || '%' ORDER BY name ASC");
                        String sql = builder.toString();
                        RoomRawQuery bound = new RoomRawQuery(sql, new ListSearchBinding(safeIds, queryIndex, query, 4));
                        return new MovieQuerySource(bound, dao, dao.database, new String[] {"movies"}, 10);
                    }
                    // Searching favorites drops the content_order join used for blank text.
                    // Results come with the most recently favorited first, ignoring custom
                    // positions and the sort mode.
                    if (Strings.same(filter, FavoritesFilter.INSTANCE)) {
                        long profileId = src.profileId;
                        MovieDaoImpl dao = (MovieDaoImpl)this$0.dao;
                        StringBuilder builder = new StringBuilder();
                        // The placeholders appear in this order: the profile id, then the source
                        // ids, then the search text.
                        builder.append("SELECT m.* FROM movies m INNER JOIN favorites f ON f.itemId = m.id AND f.mediaType = 'MOVIE' WHERE f.profileId = ? AND m.sourceId IN (");
                        int queryIndex = SqlBuilders.appendInClause(safeIds, builder, ") AND m.name LIKE '%' || ", "?",
                                " || '%' ORDER BY f.addedAt DESC");
                        String sql = builder.toString();
                        RoomRawQuery bound = new RoomRawQuery(sql, new ProfileListSearchBinding(profileId, safeIds, queryIndex, query, 3));
                        return new MovieQuerySource(bound, dao, dao.database, new String[] {"movies", "favorites"}, 12);
                    }
                    // Same shape as the favorites search, but joined to watch_history and ordered
                    // with the newest watch first.
                    if (Strings.same(filter, WatchHistoryFilter.INSTANCE)) {
                        long profileId = src.profileId;
                        MovieDaoImpl dao = (MovieDaoImpl)this$0.dao;
                        StringBuilder builder = new StringBuilder();
                        builder.append("SELECT m.* FROM movies m INNER JOIN watch_history h ON h.itemId = m.id AND h.mediaType = 'MOVIE' WHERE h.profileId = ? AND m.sourceId IN (");
                        int queryIndex = SqlBuilders.appendInClause(safeIds, builder, ") AND m.name LIKE '%' || ", "?",
                                " || '%' ORDER BY h.watchedAt DESC");
                        String sql = builder.toString();
                        RoomRawQuery bound = new RoomRawQuery(sql, new ProfileListSearchBinding(profileId, safeIds, queryIndex, query, 2));
                        return new MovieQuerySource(bound, dao, dao.database, new String[] {"movies", "watch_history"}, 13);
                    }
                    // Unlike the blank-text case, the custom-category search SQL is written here
                    // rather than calling the category DAO. The result is a
                    // CustomCategoryQuerySource built on that DAO and its database.
                    if (filter instanceof CustomCategoryFilter) {
                        long profileId = src.profileId;
                        String contextKey = ((CustomCategoryFilter)filter).contextKey;
                        CustomCategoryDaoImpl categoryDao = (CustomCategoryDaoImpl)this$0.customCategoryRepo;
                        StringBuilder builder = new StringBuilder();
                        // The placeholders run profile id, context key, the source ids, then the
                        // search text. Rows follow the category's own position, then the movie's
                        // sortOrder and name.
                        builder.append("SELECT mv.* FROM movies mv INNER JOIN custom_category_members m ON m.itemId = mv.id AND m.profileId = ? AND m.mediaType = 'MOVIE' AND m.contextKey = ? WHERE mv.sourceId IN (");
                        int queryIndex = SqlBuilders.appendInClause(safeIds, builder, ") AND mv.name LIKE '%' || ", "?",
                                " || '%' ORDER BY m.position, mv.sortOrder, mv.name");
                        String sql = builder.toString();
                        RoomRawQuery bound = new RoomRawQuery(sql, new ContextListSearchBinding(profileId, contextKey, safeIds, queryIndex, query, 2));
                        return new CustomCategoryQuerySource(bound, categoryDao, categoryDao.database, new String[] {"movies", "custom_category_members"}, 4);
                    }
                    // The provider-category search receives only the category id and the text, so
                    // the source id list plays no part.
                    if (filter instanceof ProviderCategoryFilter) {
                        final ProviderCategoryFilter pcf = (ProviderCategoryFilter)filter;
                        
                        long l = pcf.categoryId;
                        // Only DATE_ADDED differs here. Every other sort, RATING included, uses
                        // sortOrder then name, and selectedState is not consulted while searching.
                        if (isDateSort) {
                            MovieDaoImpl dao = (MovieDaoImpl)this$0.dao;
                            RoomRawQuery bound = new RoomRawQuery("SELECT * FROM movies WHERE (categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = movies.sourceId AND pm.mediaType = 'MOVIE' AND pm.remoteId = movies.remoteId AND pm.categoryId = ?)) AND name LIKE '%' || ? || '%' ORDER BY addedAt DESC, sortOrder DESC, id DESC",
                                    new LongSearchBinding(l, query, 9));
                            return new MovieQuerySource(bound, dao, dao.database, new String[] {"movies", "provider_category_members"}, 15);
                        }
                        MovieDaoImpl dao = (MovieDaoImpl)this$0.dao;
                        RoomRawQuery bound = new RoomRawQuery("SELECT * FROM movies WHERE (categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = movies.sourceId AND pm.mediaType = 'MOVIE' AND pm.remoteId = movies.remoteId AND pm.categoryId = ?)) AND name LIKE '%' || ? || '%' ORDER BY sortOrder ASC, name ASC",
                                new LongSearchBinding(l, query, 10));
                        return new MovieQuerySource(bound, dao, dao.database, new String[] {"movies", "provider_category_members"}, 14);
                    }
                    Preconditions.unreachable();
                }
                return null;
            
            // Series counterpart of kind 12: the same branch order and the same SQL shapes, run
            // against the series table with mediaType 'SERIES'. Keeping the two kinds in step
            // means editing both.
            case 13: // '\r'
                final SeriesRepositoryImpl this$0_2 = (SeriesRepositoryImpl)target;
                final SeriesQueryParams sqp = (SeriesQueryParams)payload;
                final FilterKind seriesFilter = sqp.filter;
                final SourceContext psrc = sqp.source;
                final String seriesQuery = sqp.query;
                final SortMode seriesSort = sqp.sortMode;
                // An empty source list is replaced by a single id that matches nothing
                final List seriesIds = psrc.sourceIds.isEmpty() ? ListSupport.listOf(-1L) : psrc.sourceIds;
                final boolean seriesProgressSort = seriesSort == SortMode.PLAYLIST;
                final boolean seriesRatingSort = seriesSort == SortMode.RATING;
                final boolean seriesDateSort = seriesSort == SortMode.DATE_ADDED;
                
                // As in kind 12, blank text allows all four orders, while search text keeps only
                // DATE_ADDED as a separate order.
                if (StringSearch.isBlank(seriesQuery)) {
                    if (Strings.same(seriesFilter, AllItemsFilter.INSTANCE) || Strings.same(seriesFilter, AllItemsAltFilter.INSTANCE)) {
                        if (seriesRatingSort) {
                            SeriesDaoImpl dao = (SeriesDaoImpl)this$0_2.dao;
                            String sql = SqlBuilders.inClause(seriesIds,
                                    new StringBuilder().append("SELECT * FROM series WHERE sourceId IN ("),
                                    ") ORDER BY rating DESC, name ASC");
                            RoomRawQuery bound = new RoomRawQuery(sql, new ListBinding(10, seriesIds));
                            return new SeriesQuerySource(bound, dao, dao.database, new String[] {"series"}, 3);
                        }
                        if (seriesProgressSort) {
                            SeriesDaoImpl dao = (SeriesDaoImpl)this$0_2.dao;
                            String sql = SqlBuilders.inClause(seriesIds,
                                    new StringBuilder().append("SELECT * FROM series WHERE sourceId IN ("),
                                    ") ORDER BY sourceId ASC, sortOrder ASC, name ASC");
                            RoomRawQuery bound = new RoomRawQuery(sql, new ListBinding(12, seriesIds));
                            return new SeriesQuerySource(bound, dao, dao.database, new String[] {"series"}, 2);
                        }
                        if (seriesDateSort) {
                            SeriesDaoImpl dao = (SeriesDaoImpl)this$0_2.dao;
                            String sql = SqlBuilders.inClause(seriesIds,
                                    new StringBuilder().append("SELECT * FROM series WHERE sourceId IN ("),
                                    ") ORDER BY addedAt DESC, sortOrder DESC, id DESC");
                            RoomRawQuery bound = new RoomRawQuery(sql, new ListBinding(9, seriesIds));
                            return new SeriesQuerySource(bound, dao, dao.database, new String[] {"series"}, 1);
                        }
                        SeriesDaoImpl dao = (SeriesDaoImpl)this$0_2.dao;
                        String sql = SqlBuilders.inClause(seriesIds,
                                new StringBuilder().append("SELECT * FROM series WHERE sourceId IN ("),
                                ") ORDER BY name ASC");
                        RoomRawQuery bound = new RoomRawQuery(sql, new ListBinding(11, seriesIds));
                        return new SeriesQuerySource(bound, dao, dao.database, new String[] {"series"}, 0);
                    }
                    // Positioned favorites come first by content_order position, then the rest
                    // with the most recently favorited first. The sort mode is ignored.
                    if (Strings.same(seriesFilter, FavoritesFilter.INSTANCE)) {
                        SeriesDaoImpl dao = (SeriesDaoImpl)this$0_2.dao;
                        String sql = SqlBuilders.inClause(seriesIds,
                                new StringBuilder()
                                .append("SELECT s.* FROM series s INNER JOIN favorites f ON f.itemId = s.id AND f.mediaType = 'SERIES' LEFT JOIN content_order o ON o.itemId = s.id AND o.profileId = ? AND o.mediaType = 'SERIES' AND o.contextKey = ? WHERE f.profileId = ? AND s.sourceId IN ("),
                                ") ORDER BY (CASE WHEN o.position IS NULL THEN 1 ELSE 0 END), o.position, f.addedAt DESC");
                        RoomRawQuery bound = new RoomRawQuery(sql, new ProfileListBinding(psrc.profileId, seriesIds, 4));
                        return new SeriesQuerySource(bound, dao, dao.database, new String[] {"series", "favorites", "content_order"}, 8);
                    }
                    if (Strings.same(seriesFilter, WatchHistoryFilter.INSTANCE)) {
                        SeriesDaoImpl dao = (SeriesDaoImpl)this$0_2.dao;
                        String sql = SqlBuilders.inClause(seriesIds,
                                new StringBuilder()
                                .append("SELECT s.* FROM series s INNER JOIN watch_history h ON h.itemId = s.id AND h.mediaType = 'SERIES' WHERE h.profileId = ? AND s.sourceId IN ("),
                                ") ORDER BY h.watchedAt DESC");
                        RoomRawQuery bound = new RoomRawQuery(sql, new ProfileListBinding(psrc.profileId, seriesIds, 5));
                        return new SeriesQuerySource(bound, dao, dao.database, new String[] {"series", "watch_history"}, 9);
                    }
                    // Blank-text custom categories go straight to seriesByCategory, with the
                    // profile read from sqp.source.
                    if (seriesFilter instanceof CustomCategoryFilter) {
                        return ((CustomCategoryDaoImpl)this$0_2.customCategoryRepo).seriesByCategory(sqp.source.profileId, ((CustomCategoryFilter)seriesFilter).contextKey, seriesIds);
                    }
                    // As for movies, the category name is looked up by id, with a missing entry
                    // becoming an empty string. Only when neither rating nor date sort applies
                    // does that name decide, through selectedState, between byCategory and the
                    // sortOrder listing.
                    if (seriesFilter instanceof ProviderCategoryFilter) {
                        final Map seriesCategoryMap = (Map)this$0_2.categoryState.getValue();

                        final ProviderCategoryFilter pcf = (ProviderCategoryFilter)seriesFilter;
                        Object o = seriesCategoryMap;
                        long l = pcf.categoryId;
                        
                        String s2 = (String)((Map)o).get(l);
                        if (s2 == null) { 
                            s2 = "";
                        }
                        final String seriesCategoryName = s2;
                        if (seriesRatingSort) {
                            SeriesDaoImpl dao = (SeriesDaoImpl)this$0_2.dao;
                            RoomRawQuery bound = new RoomRawQuery("SELECT * FROM series WHERE (categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = series.sourceId AND pm.mediaType = 'SERIES' AND pm.remoteId = series.remoteId AND pm.categoryId = ?)) ORDER BY rating DESC, name ASC",
                                    new LongBinding(l, 21));
                            return new SeriesQuerySource(bound, dao, dao.database, new String[] {"series", "provider_category_members"}, 7);
                        }
                        if (seriesDateSort) {
                            SeriesDaoImpl dao = (SeriesDaoImpl)this$0_2.dao;
                            RoomRawQuery bound = new RoomRawQuery("SELECT * FROM series WHERE (categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = series.sourceId AND pm.mediaType = 'SERIES' AND pm.remoteId = series.remoteId AND pm.categoryId = ?)) ORDER BY addedAt DESC, sortOrder DESC, id DESC",
                                    new LongBinding(l, 22));
                            return new SeriesQuerySource(bound, dao, dao.database, new String[] {"series", "provider_category_members"}, 5);
                        }
                        final boolean seriesSummary = ((Set)this$0_2.selectedState.getValue()).contains(seriesCategoryName);
                        if (!seriesSummary) {
                            SeriesDaoImpl dao = (SeriesDaoImpl)this$0_2.dao;
                            RoomRawQuery bound = new RoomRawQuery("SELECT * FROM series WHERE (categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = series.sourceId AND pm.mediaType = 'SERIES' AND pm.remoteId = series.remoteId AND pm.categoryId = ?)) ORDER BY sortOrder ASC, name ASC",
                                    new LongBinding(l, 20));
                            return new SeriesQuerySource(bound, dao, dao.database, new String[] {"series", "provider_category_members"}, 4);
                        }
                        long l2 = sqp.source.profileId;
                        return ((SeriesDaoImpl)this$0_2.dao).byCategory(l, seriesCategoryName, l2);
                    }
                    Preconditions.unreachable();
                } else {
                    // With search text, the all-items filters keep only DATE_ADDED as a separate
                    // order; every other sort orders by name.
                    if (Strings.same(seriesFilter, AllItemsFilter.INSTANCE) || Strings.same(seriesFilter, AllItemsAltFilter.INSTANCE)) {
                        if (seriesDateSort) {
                            SeriesDaoImpl dao = (SeriesDaoImpl)this$0_2.dao;
                            StringBuilder builder = new StringBuilder();
                            builder.append("SELECT * FROM series WHERE sourceId IN (");
                            int queryIndex = SqlBuilders.appendInClause(seriesIds, builder, ") AND name LIKE '%' || ", "?",
                                    " || '%' ORDER BY addedAt DESC, sortOrder DESC, id DESC");
                            String sql = builder.toString();
                            RoomRawQuery bound = new RoomRawQuery(sql, new ListSearchBinding(seriesIds, queryIndex, seriesQuery, 8));
                            return new SeriesQuerySource(bound, dao, dao.database, new String[] {"series"}, 11);
                        }
                        SeriesDaoImpl dao = (SeriesDaoImpl)this$0_2.dao;
                        StringBuilder builder = new StringBuilder();
                        builder.append("SELECT * FROM series WHERE sourceId IN (");
                        int queryIndex = SqlBuilders.appendInClause(seriesIds, builder, ") AND name LIKE '%' || ", "?", " || '%' ORDER BY name ASC");
                        String sql = builder.toString();
                        RoomRawQuery bound = new RoomRawQuery(sql, new ListSearchBinding(seriesIds, queryIndex, seriesQuery, 7));
                        return new SeriesQuerySource(bound, dao, dao.database, new String[] {"series"}, 10);
                    }
                    // Search over favorites orders only by f.addedAt descending, without the
                    // content_order positions used for blank text.
                    if (Strings.same(seriesFilter, FavoritesFilter.INSTANCE)) {
                        long l2 = sqp.source.profileId;
                        SeriesDaoImpl dao = (SeriesDaoImpl)this$0_2.dao;
                        StringBuilder builder = new StringBuilder();
                        builder.append("SELECT s.* FROM series s INNER JOIN favorites f ON f.itemId = s.id AND f.mediaType = 'SERIES' WHERE f.profileId = ? AND s.sourceId IN (");
                        int queryIndex = SqlBuilders.appendInClause(seriesIds, builder, ") AND s.name LIKE '%' || ", "?",
                                " || '%' ORDER BY f.addedAt DESC");
                        String sql = builder.toString();
                        RoomRawQuery bound = new RoomRawQuery(sql, new ProfileListSearchBinding(l2, seriesIds, queryIndex, seriesQuery, 4));
                        return new SeriesQuerySource(bound, dao, dao.database, new String[] {"series", "favorites"}, 12);
                    }
                    if (Strings.same(seriesFilter, WatchHistoryFilter.INSTANCE)) {
                        long l2 = sqp.source.profileId;
                        SeriesDaoImpl dao = (SeriesDaoImpl)this$0_2.dao;
                        StringBuilder builder = new StringBuilder();
                        builder.append("SELECT s.* FROM series s INNER JOIN watch_history h ON h.itemId = s.id AND h.mediaType = 'SERIES' WHERE h.profileId = ? AND s.sourceId IN (");
                        int queryIndex = SqlBuilders.appendInClause(seriesIds, builder, ") AND s.name LIKE '%' || ", "?",
                                " || '%' ORDER BY h.watchedAt DESC");
                        String sql = builder.toString();
                        RoomRawQuery bound = new RoomRawQuery(sql, new ProfileListSearchBinding(l2, seriesIds, queryIndex, seriesQuery, 5));
                        return new SeriesQuerySource(bound, dao, dao.database, new String[] {"series", "watch_history"}, 13);
                    }
                    // The SQL is written here and wrapped in a CustomCategoryQuerySource on the
                    // category DAO's database. Rows are ordered by category position, then the
                    // series' sortOrder and name.
                    if (seriesFilter instanceof CustomCategoryFilter) {
                        long l2 = sqp.source.profileId;
                        String contextKey = ((CustomCategoryFilter)seriesFilter).contextKey;
                        CustomCategoryDaoImpl categoryDao = (CustomCategoryDaoImpl)this$0_2.customCategoryRepo;
                        StringBuilder builder = new StringBuilder();
                        builder.append("SELECT s.* FROM series s INNER JOIN custom_category_members m ON m.itemId = s.id AND m.profileId = ? AND m.mediaType = 'SERIES' AND m.contextKey = ? WHERE s.sourceId IN (");
                        int queryIndex = SqlBuilders.appendInClause(seriesIds, builder, ") AND s.name LIKE '%' || ", "?",
                                " || '%' ORDER BY m.position, s.sortOrder, s.name");
                        String sql = builder.toString();
                        RoomRawQuery bound = new RoomRawQuery(sql, new ContextListSearchBinding(l2, contextKey, seriesIds, queryIndex, seriesQuery, 6));
                        return new CustomCategoryQuerySource(bound, categoryDao, categoryDao.database, new String[] {"series", "custom_category_members"}, 5);
                    }
                    // Binds only the category id and the search text. Only DATE_ADDED changes the
                    // order, and selectedState is not consulted.
                    if (seriesFilter instanceof ProviderCategoryFilter) {
                        final ProviderCategoryFilter pcf = (ProviderCategoryFilter)seriesFilter;

                        long l2 = pcf.categoryId;
                        if (seriesDateSort) {
                            SeriesDaoImpl dao = (SeriesDaoImpl)this$0_2.dao;
                            RoomRawQuery bound = new RoomRawQuery("SELECT * FROM series WHERE (categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = series.sourceId AND pm.mediaType = 'SERIES' AND pm.remoteId = series.remoteId AND pm.categoryId = ?)) AND name LIKE '%' || ? || '%' ORDER BY addedAt DESC, sortOrder DESC, id DESC",
                                    new LongSearchBinding(l2, seriesQuery, 16));
                            return new SeriesQuerySource(bound, dao, dao.database, new String[] {"series", "provider_category_members"}, 15);
                        }
                        SeriesDaoImpl dao = (SeriesDaoImpl)this$0_2.dao;
                        RoomRawQuery bound = new RoomRawQuery("SELECT * FROM series WHERE (categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = series.sourceId AND pm.mediaType = 'SERIES' AND pm.remoteId = series.remoteId AND pm.categoryId = ?)) AND name LIKE '%' || ? || '%' ORDER BY sortOrder ASC, name ASC",
                                new LongSearchBinding(l2, seriesQuery, 15));
                        return new SeriesQuerySource(bound, dao, dao.database, new String[] {"series", "provider_category_members"}, 14);
                    }
                    Preconditions.unreachable();
                
                    }
                return null;

            case 14: // '\016'
                final zw3 $this$mutableStateOf = (zw3)payload;

                final ClassificationTag tag = tv.own.owntv.features.shell.components.ShellComponents.SettingsLocal;

                // The TileTone held in target becomes the new value of the zw3 in payload.
                final TileTone newValue =  ((TileTone)target);


                ((zw3)$this$mutableStateOf).setValue(newValue);

                return Unit.INSTANCE;


            // Same pattern as kind 11, with a ValueBox supplying the value.
            case 15: // '\017'
                ((zw3)payload).setValue(((ValueBox)target).value);
                return Unit.INSTANCE;

            // Stores the File itself in the zw3. Kind 17 is the reverse arrangement, where the
            // File is the payload sent to a resumer.
            case 16: // '\020'
                ((zw3)payload).setValue((File)target);
                return Unit.INSTANCE;

            case 17: // '\021'
                ((CoroutineResumer)target).accept((File)payload);
                return Unit.INSTANCE;

            case 18: // '\022'
                ((CoroutineResumer)target).accept((LoadResult)payload);
                return Unit.INSTANCE;

            case 19: // '\023'
                ((CoroutineResumer)target).accept((PlaybackEvent)payload);
                return Unit.INSTANCE;

            // Any kind outside 0 to 19 lands here and sends payload as a String. A payload of
            // another type throws ClassCastException.
            default:
                
                ((CoroutineResumer)target).accept((String)payload);
                return Unit.INSTANCE;

            }
    }

}
