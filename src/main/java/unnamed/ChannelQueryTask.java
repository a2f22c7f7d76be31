/*
 * Runs one of three deferred actions, chosen by kind, over five untyped slots that each kind casts
 * to its own types inside resume(). Kind 0 checks a g66 flag and a download's url, publishes the
 * download's update time, then launches a RepositoryTask. Kind 1 turns a filter, search text, sort
 * mode and source context into a Room raw query over live channels and returns a paging source or
 * a result from a DAO. Any other kind either selects an already resolved item at once or launches
 * a coroutine to resolve it. Kind 1 returns its query result; the other kinds return Unit.
 */
package unnamed;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import androidx.room.RoomRawQuery;

import java.util.List;
import java.util.Map;
import java.util.Set;

import tv.own.owntv.core.settings.SettingsRepository;

public final class ChannelQueryTask implements ActionHandler {
    /**
     * Chooses the branch of resume(): 0, 1, or any other value for the selection branch. It also
     * fixes how the five slots must be typed.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * fifth is declared before fourth, but both constructors fill each slot by name, so the order
     * of declaration has no effect.
     */
    public final Object fifth;
    public final Object fourth;

    /**
     * Nothing is checked here; the casts happen in resume(), so slots that do not match the chosen
     * kind fail only when it runs.
     */
    public ChannelQueryTask(Object field1, Object field2, Object field3, Object field4, Object field5, int kind) {
        this.kind = kind;
        this.first = field1;
        this.second = field2;
        this.third = field3;
        this.fourth = field4;
        this.fifth = field5;
    }

    /**
     * Fixes kind at 0. The deferred action goes into fifth and state2 into fourth, which is the
     * order case 0 reads them back to build its DeferredAction.
     */
    public ChannelQueryTask(SuspendFunction suspendFn, DownloadState download, g66 state, ActionHandler deferredAction, g66 state2) {
        this.kind = 0;
        this.first = suspendFn;
        this.second = download;
        this.third = state;
        this.fifth = deferredAction;
        this.fourth = state2;
    }

    @Override // unnamed.ActionHandler
    public final Object resume() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object first = this.first;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        switch (kind) {
            case 0:
                // The g66 in third acts as a guard: when its value is true the branch does nothing
                // and returns Unit. Unboxing a null value would throw here.
                if (!((Boolean) ((g66) third).getValue()).booleanValue()) {
                    SuspendFunction suspendFn = (SuspendFunction) first;
                    DownloadState download = (DownloadState) second;
                    // Built before the url check, so it is simply dropped when the url is null.
                    DeferredAction deferredAction = new DeferredAction(2, (ActionHandler) fifth, (g66) fourth);
                    // Fails fast with a NullPointerException if the download is null.
                    download.getClass();
                    String url = download.url;
                    // Without a url, neither the publish nor the launch happens.
                    if (url != null) {
                        MutableLiveData mutableLiveData = suspendFn.liveData;
                        Long updatedAt = download.updatedAt;
                        mutableLiveData.getClass();
                        // The live data gets updatedAt, which may be null, before the task is
                        // launched.
                        mutableLiveData.publish(null, updatedAt);
                        // The task receives the url read above, not a fresh read from the
                        // download.
                        CoroutineBuilder.launch(ScopeProvider.scopeOf(suspendFn), null, null, new RepositoryTask(suspendFn, download, url, deferredAction, null), 3);
                    }
                }
                break;
            case 1: {
                LiveEngine liveEngine = (LiveEngine) first;
                FilterKind filterKind = (FilterKind) second;
                SourceContext queryContext = (SourceContext) third;
                String query = (String) fourth;
                SettingsRepository.SortMode sortMode = (SettingsRepository.SortMode) fifth;
                List shortcuts = LiveEngine.defaultShortcuts;
                long profileId = queryContext.profileId;
                List sourceIds = queryContext.sourceIds;
                LiveSource liveSource = liveEngine.channelSource;
                ContentSource2 contentSource2 = liveEngine.analytics;
                // These getClass calls only force a NullPointerException when any input is null,
                // before any query is built.
                filterKind.getClass();
                query.getClass();
                sortMode.getClass();
                liveSource.getClass();
                contentSource2.getClass();
                // Keeps the IN list from ever being empty: [] becomes [-1], while [3, 7] is used
                // unchanged.
                List ids = sourceIds.isEmpty() ? Helpers.singletonList(Long.valueOf(-1L)) : sourceIds;
                // Only the all-items and catch-up branches without search text read this flag; the
                // other branches keep their own fixed ORDER BY.
                boolean playlistOrder = sortMode == SettingsRepository.SortMode.PLAYLIST;
                boolean hasSearchText = StringSearch.hasSearchText(query);
                AllItemsAltFilter allAltsFilter = AllItemsAltFilter.INSTANCE;
                WatchHistoryFilter watchHistoryFilter = WatchHistoryFilter.INSTANCE;
                FavoritesFilter favoritesFilter = FavoritesFilter.INSTANCE;
                AllItemsFilter allItemsFilter = AllItemsFilter.INSTANCE;
                // Without search text no LIKE clause is added; the else branch adds name LIKE '%'
                // || ? || '%'.
                if (!hasSearchText) {
                    if (filterKind.equals(allItemsFilter)) {
                        if (playlistOrder) {
                            ChannelDaoImpl pageLoader = (ChannelDaoImpl) liveSource;
                            // The same ids list goes to the SQL builder and to ArgBinder, so the
                            // placeholders and the bound values come from one list.
                            String sql = CacheKeys.inClause(ids, BudgetMath.newBuilder("SELECT * FROM channels WHERE sourceId IN ("),
                                    ") ORDER BY sourceId ASC, sortOrder ASC, name ASC");
                            RoomRawQuery sqlQuery = new RoomRawQuery(sql, new ArgBinder(1, ids));
                            RoomDatabase database = pageLoader.database;
                            // Each tables array must list every table its query reads, including
                            // joined ones, and must be updated whenever a join is added.
                            String[] tables = {"channels"};
                            return new ChannelPagingSource(sqlQuery, pageLoader, database, tables, 1);
                        }
                        ChannelDaoImpl pageLoader = (ChannelDaoImpl) liveSource;
                        String sql = CacheKeys.inClause(ids, BudgetMath.newBuilder("SELECT * FROM channels WHERE sourceId IN ("),
                                ") ORDER BY name ASC");
                        RoomRawQuery sqlQuery = new RoomRawQuery(sql, new ArgBinder(2, ids));
                        RoomDatabase database = pageLoader.database;
                        String[] tables = {"channels"};
                        return new ChannelPagingSource(sqlQuery, pageLoader, database, tables, 0);
                    }
                    if (filterKind.equals(favoritesFilter)) {
                        ChannelDaoImpl pageLoader = (ChannelDaoImpl) liveSource;
                        // Favorites with no content_order row sort last. Positions 2, none and 1
                        // come out as 1, 2, then the unplaced one; ties among unplaced favorites
                        // fall back to the newest addedAt first.
                        String sql = CacheKeys.inClause(ids,
                                BudgetMath.newBuilder("SELECT c.* FROM channels c INNER JOIN favorites f ON f.itemId = c.id AND f.mediaType = 'LIVE' LEFT JOIN content_order o ON o.itemId = c.id AND o.profileId = ? AND o.mediaType = 'LIVE' AND o.contextKey = ? WHERE f.profileId = ? AND c.sourceId IN ("),
                                ") ORDER BY (CASE WHEN o.position IS NULL THEN 1 ELSE 0 END), o.position, f.addedAt DESC");
                        // Three placeholders (o.profileId, o.contextKey, f.profileId) come before
                        // the IN list, so ProfileSourceArgs must bind them ahead of the source
                        // ids.
                        RoomRawQuery sqlQuery = new RoomRawQuery(sql, new ProfileSourceArgs(profileId, ids, 0));
                        RoomDatabase database = pageLoader.database;
                        String[] tables = {"channels", "favorites", "content_order"};
                        return new ChannelPagingSource(sqlQuery, pageLoader, database, tables, 6);
                    }
                    if (filterKind.equals(watchHistoryFilter)) {
                        ChannelDaoImpl pageLoader = (ChannelDaoImpl) liveSource;
                        // Only channels with a watch_history row for this profile are returned,
                        // most recently watched first.
                        String sql = CacheKeys.inClause(ids,
                                BudgetMath.newBuilder("SELECT c.* FROM channels c INNER JOIN watch_history h ON h.itemId = c.id AND h.mediaType = 'LIVE' WHERE h.profileId = ? AND c.sourceId IN ("),
                                ") ORDER BY h.watchedAt DESC");
                        RoomRawQuery sqlQuery = new RoomRawQuery(sql, new ProfileSourceArgs(profileId, ids, 1));
                        RoomDatabase database = pageLoader.database;
                        String[] tables = {"channels", "watch_history"};
                        return new ChannelPagingSource(sqlQuery, pageLoader, database, tables, 7);
                    }
                    // This filter keeps only rows with catchup = 1, and it honours the playlist
                    // sort flag like the all-items branch does.
                    if (filterKind.equals(allAltsFilter)) {
                        ChannelDaoImpl pageLoader = (ChannelDaoImpl) liveSource;
                        if (playlistOrder) {
                            String sql = CacheKeys.inClause(ids, BudgetMath.newBuilder("SELECT * FROM channels WHERE sourceId IN ("),
                                    ") AND catchup = 1 ORDER BY sourceId ASC, sortOrder ASC, name ASC");
                            RoomRawQuery sqlQuery = new RoomRawQuery(sql, new ArgBinder(3, ids));
                            RoomDatabase database = pageLoader.database;
                            String[] tables = {"channels"};
                            return new ChannelPagingSource(sqlQuery, pageLoader, database, tables, 5);
                        }
                        String sql = CacheKeys.inClause(ids, BudgetMath.newBuilder("SELECT * FROM channels WHERE sourceId IN ("),
                                ") AND catchup = 1 ORDER BY name ASC");
                        RoomRawQuery sqlQuery = new RoomRawQuery(sql, new ArgBinder(4, ids));
                        RoomDatabase database = pageLoader.database;
                        String[] tables = {"channels"};
                        return new ChannelPagingSource(sqlQuery, pageLoader, database, tables, 4);
                    }
                    // Without search text, custom categories are handed to CustomCategoryDaoImpl;
                    // the search variant below builds its SQL here.
                    if (filterKind instanceof CustomCategoryFilter) {
                        String contextKey = ((CustomCategoryFilter) filterKind).contextKey;
                        return ((CustomCategoryDaoImpl) contentSource2).channelsInCategory(profileId, contextKey, ids);
                    }
                    if (filterKind instanceof ProviderCategoryFilter) {
                        ProviderCategoryFilter providerFilter = (ProviderCategoryFilter) filterKind;
                        Long boxedCategoryId = providerFilter.categoryId;
                        // Looks the category id up in the current value of the categoryNames flow;
                        // a missing entry becomes the empty string.
                        String name = (String) ((Map) liveEngine.categoryNames.flow.getValue()).get(boxedCategoryId);
                        String categoryName = name == null ? "" : name;
                        // Hidden state is tested by category name, not id, so two categories that
                        // share a name are hidden or shown together.
                        boolean hidden = ((Set) liveEngine.hiddenCategories.flow.getValue()).contains(categoryName);
                        long categoryId = providerFilter.categoryId;
                        if (!hidden) {
                            ChannelDaoImpl pageLoader = (ChannelDaoImpl) liveSource;
                            // The category id fills both placeholders: one matches the channel's
                            // own categoryId, the other a membership row with the same sourceId
                            // and remoteId. This query does not filter by the source ids.
                            RoomRawQuery sqlQuery = new RoomRawQuery("SELECT * FROM channels WHERE (categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = channels.sourceId AND pm.mediaType = 'LIVE' AND pm.remoteId = channels.remoteId AND pm.categoryId = ?)) ORDER BY sortOrder ASC, name ASC",
                                    new ArgBinder(categoryId, 5));
                            RoomDatabase database = pageLoader.database;
                            String[] tables = {"channels", "provider_category_members"};
                            return new ChannelPagingSource(sqlQuery, pageLoader, database, tables, 2);
                        }
                        // Hidden categories go through categoryChannels, which receives the name
                        // and profile as well as the id.
                        return ((ChannelDaoImpl) liveSource).categoryChannels(categoryId, categoryName, profileId);
                    }
                    // Reached only by a filter kind that none of the tests above match.
                    Preconditions.fail();
                } else {
                    if (filterKind.equals(allItemsFilter)) {
                        ChannelDaoImpl pageLoader = (ChannelDaoImpl) liveSource;
                        StringBuilder builder = BudgetMath.newBuilder("SELECT * FROM channels WHERE sourceId IN (");
                        // Builds the IN list and the LIKE clause around it. The int it returns is
                        // passed to the binding together with the ids and the query.
                        int argIndex = CacheKeys.appendInClause(ids, builder, ") AND name LIKE '%' || ", "?", " || '%' ORDER BY name ASC");
                        String sql = builder.toString();
                        // The search text is bound as a parameter rather than pasted into the SQL,
                        // but any % or _ it contains still act as LIKE wildcards.
                        RoomRawQuery sqlQuery = new RoomRawQuery(sql, new ListSearchBinding(ids, argIndex, query, 3));
                        RoomDatabase database = pageLoader.database;
                        String[] tables = {"channels"};
                        return new ChannelPagingSource(sqlQuery, pageLoader, database, tables, 8);
                    }
                    if (filterKind.equals(favoritesFilter)) {
                        ChannelDaoImpl pageLoader = (ChannelDaoImpl) liveSource;
                        // Unlike the branch without search text, this one does not join
                        // content_order, so results are ordered only by newest addedAt.
                        StringBuilder builder = BudgetMath.newBuilder("SELECT c.* FROM channels c INNER JOIN favorites f ON f.itemId = c.id AND f.mediaType = 'LIVE' WHERE f.profileId = ? AND c.sourceId IN (");
                        int argIndex = CacheKeys.appendInClause(ids, builder, ") AND c.name LIKE '%' || ", "?",
                                " || '%' ORDER BY f.addedAt DESC");
                        String sql = builder.toString();
                        RoomRawQuery sqlQuery = new RoomRawQuery(sql, new ProfileListSearchBinding(profileId, ids, argIndex, query, 1));
                        RoomDatabase database = pageLoader.database;
                        String[] tables = {"channels", "favorites"};
                        return new ChannelPagingSource(sqlQuery, pageLoader, database, tables, 10);
                    }
                    if (filterKind.equals(watchHistoryFilter)) {
                        ChannelDaoImpl pageLoader = (ChannelDaoImpl) liveSource;
                        StringBuilder builder = BudgetMath.newBuilder("SELECT c.* FROM channels c INNER JOIN watch_history h ON h.itemId = c.id AND h.mediaType = 'LIVE' WHERE h.profileId = ? AND c.sourceId IN (");
                        int argIndex = CacheKeys.appendInClause(ids, builder, ") AND c.name LIKE '%' || ", "?",
                                " || '%' ORDER BY h.watchedAt DESC");
                        String sql = builder.toString();
                        RoomRawQuery sqlQuery = new RoomRawQuery(sql, new ProfileListSearchBinding(profileId, ids, argIndex, query, 0));
                        RoomDatabase database = pageLoader.database;
                        String[] tables = {"channels", "watch_history"};
                        return new ChannelPagingSource(sqlQuery, pageLoader, database, tables, 11);
                    }
                    if (filterKind.equals(allAltsFilter)) {
                        ChannelDaoImpl pageLoader = (ChannelDaoImpl) liveSource;
                        StringBuilder builder = BudgetMath.newBuilder("SELECT * FROM channels WHERE sourceId IN (");
                        int argIndex = CacheKeys.appendInClause(ids, builder, ") AND catchup = 1 AND name LIKE '%' || ", "?",
                                " || '%' ORDER BY name ASC");
                        String sql = builder.toString();
                        RoomRawQuery sqlQuery = new RoomRawQuery(sql, new ListSearchBinding(ids, argIndex, query, 2));
                        RoomDatabase database = pageLoader.database;
                        String[] tables = {"channels"};
                        return new ChannelPagingSource(sqlQuery, pageLoader, database, tables, 9);
                    }
                    if (filterKind instanceof CustomCategoryFilter) {
                        String contextKey = ((CustomCategoryFilter) filterKind).contextKey;
                        CustomCategoryDaoImpl repository = (CustomCategoryDaoImpl) contentSource2;
                        // Throws before any SQL is built if the custom category has no contextKey.
                        contextKey.getClass();
                        StringBuilder builder = new StringBuilder();
                        // Two placeholders (m.profileId, m.contextKey) come before the IN list,
                        // and then the search text follows it.
                        builder.append("SELECT c.* FROM channels c INNER JOIN custom_category_members m ON m.itemId = c.id AND m.profileId = ? AND m.mediaType = 'LIVE' AND m.contextKey = ? WHERE c.sourceId IN (");
                        int argIndex = CacheKeys.appendInClause(ids, builder, ") AND c.name LIKE '%' || ", "?",
                                " || '%' ORDER BY m.position, c.sortOrder, c.name");
                        String sql = builder.toString();
                        // Results are ordered by membership position, then sortOrder, then name.
                        RoomRawQuery sqlQuery = new RoomRawQuery(sql, new ContextListSearchBinding(profileId, contextKey, ids, argIndex, query, 3));
                        // This branch uses the repository's database and returns
                        // CustomCategoryLiveData. The other branches use the ChannelDaoImpl's
                        // database.
                        RoomDatabase database = repository.database;
                        String[] tables = {"channels", "custom_category_members"};
                        return new CustomCategoryLiveData(sqlQuery, repository, database, tables, 3);
                    }
                    if (filterKind instanceof ProviderCategoryFilter) {
                        long categoryId = ((ProviderCategoryFilter) filterKind).categoryId;
                        ChannelDaoImpl pageLoader = (ChannelDaoImpl) liveSource;
                        // Unlike the branch without search text, this one skips the
                        // hidden-category lookup. It binds the category id twice and then the
                        // search text.
                        RoomRawQuery sqlQuery = new RoomRawQuery("SELECT * FROM channels WHERE (categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = channels.sourceId AND pm.mediaType = 'LIVE' AND pm.remoteId = channels.remoteId AND pm.categoryId = ?)) AND name LIKE '%' || ? || '%' ORDER BY sortOrder ASC, name ASC",
                                new EpgQuery(categoryId, query, 2));
                        RoomDatabase database = pageLoader.database;
                        String[] tables = {"channels", "provider_category_members"};
                        return new ChannelPagingSource(sqlQuery, pageLoader, database, tables, 12);
                    }
                    Preconditions.fail();
                }
                // Reached only after a Preconditions.fail() call.
                return null;
            }
            default:
                // The same five slots are read here as a view model, two mutable values, a
                // callback and the item.
                SelectionViewModel viewModel = (SelectionViewModel) second;
                MutableValue shown = (MutableValue) third;
                MutableValue selection = (MutableValue) fourth;
                ValueCallback callback = (ValueCallback) fifth;
                SelectableItem item = (SelectableItem) first;
                // An item that is already resolved closes the view (shown becomes false) and is
                // selected at once, without starting a coroutine.
                if (item.resolved != null) {
                    shown.setValue(Boolean.FALSE);
                    selection.setValue(item);
                } else {
                    // Otherwise the adapter ties the callback to this item, and the coroutine in
                    // the view model's scope does the resolving.
                    CallbackAdapter adapter = new CallbackAdapter(callback, item, 1);
                    CoroutineBuilder.launch(ScopeProvider.scopeOf(viewModel), null, null, new CoroutineTask(viewModel, item, adapter, null, 25), 3);
                }
                break;
        }
        return unit;
    }
}
