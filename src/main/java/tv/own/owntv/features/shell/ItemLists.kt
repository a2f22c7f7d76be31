package tv.own.owntv.features.shell

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import org.koin.core.context.GlobalContext
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.core.model.MediaType
import tv.own.owntv.core.settings.SettingsRepository
import unnamed.AllItemsAltFilter
import unnamed.CacheConfig
import unnamed.CacheRequest
import unnamed.CategoryEntry
import unnamed.CategoryRepository
import unnamed.CategoryTab
import unnamed.ChannelQueries
import unnamed.ChannelSortCoroutine
import unnamed.ContentRows
import unnamed.CustomCategoryFilter
import unnamed.CustomCategoryMemberQuery
import unnamed.FavoritesFilter
import unnamed.FilterKind
import unnamed.MediaFlowProvider
import unnamed.MediaTypeConverter
import unnamed.ProfileSourceArgs
import unnamed.ProviderCategoryFilter
import unnamed.SourceContext
import unnamed.UserDataQuery
import unnamed.WatchHistoryFilter
import unnamed.WatchState
import unnamed.observeForSources

/**
 * What the shell's content menu (ItemMenu) reads and writes for the active profile: its favourites
 * (favorites), its custom categories (custom_category_members, a category being a context key), the
 * profile's own order (content_order; "__fav__" for the favourites) and its hide and rename state
 * (MediaFlowProvider's WatchState, keyed "sourceId:name" as ContentSearchRepository reads it).
 */
@OptIn(ExperimentalCoroutinesApi::class)
object ItemLists {
    /** The content_order context key of the favourites lists (the first commit's "__fav__"). */
    const val FAVOURITES = "__fav__"

    private val database get() = GlobalContext.get().get<OwnTVDatabase>()
    private val settings get() = GlobalContext.get().get<SettingsRepository>()
    private val customizations get() = GlobalContext.get().get<MediaFlowProvider>()

    /** The active profile's hide and rename state of [type]. */
    @JvmStatic
    fun watch(type: MediaType): Flow<WatchState> = settings.activeProfileId.flatMapLatest { customizations.flowFor(it, type) }

    /** The ids of the active profile's favourites of [type]. */
    @JvmStatic
    fun favouriteIds(type: MediaType): Flow<Set<Long>> = settings.activeProfileId.flatMapLatest { profileId ->
        createFlow(database, false, arrayOf("favorites")) { connection ->
            connection.prepare("SELECT itemId FROM favorites WHERE profileId = ? AND mediaType = ?").use { st ->
                st.bindLong(1, profileId)
                st.bindText(2, MediaTypeConverter.fromMediaType(type))
                val out = LinkedHashSet<Long>()
                while (st.step()) out.add(st.getLong(0))
                out
            }
        }
    }

    /** The names of the active profile's custom categories of [type]. */
    @JvmStatic
    fun categories(type: MediaType): Flow<List<String>> = settings.activeProfileId.flatMapLatest { profileId ->
        createFlow(database, false, arrayOf("custom_category_members")) { connection ->
            connection.prepare("SELECT DISTINCT contextKey FROM custom_category_members WHERE profileId = ? AND mediaType = ? ORDER BY contextKey")
                .use { st ->
                    st.bindLong(1, profileId)
                    st.bindText(2, MediaTypeConverter.fromMediaType(type))
                    val out = ArrayList<String>()
                    while (st.step()) out.add(st.getText(0))
                    out
                }
        }
    }

    /**
     * Live TV's category tabs for the active profile: the first commit's ChannelSortCoroutine over its sources' live
     * categories, its custom categories, the list order, the most catch-up days of a catch-up channel and the profile.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun liveTabs(): Flow<List<CategoryTab>> = settings.activeProfileId.flatMapLatest { profileId ->
        database.sourceDao().observeForProfile(profileId).flatMapLatest { sources ->
            val context = SourceContext(profileId, sources.map { it.id }, sources.associate { it.id to it.name })
            val ids: List<Long> = sources.map { it.id }.ifEmpty { listOf(-1L) }
            // The guide's catch-up days query (ChannelGuideRefresher), kept up to date with the channels.
            val catchupDays = createFlow(database, false, arrayOf("channels"), ChannelQueries(1,
                "SELECT COALESCE(MAX(catchupDays), 0) FROM channels WHERE sourceId IN (" + ContentRows.placeholders(ids.size) + ") AND catchup = 1", ids))
            combine(
                GlobalContext.get().get<CategoryRepository>().observeForSources(ids, MediaType.LIVE),
                categories(MediaType.LIVE).map { names -> CacheConfig(names.map { CategoryEntry(it) }) },
                settings.sortModeFlow(),
                catchupDays,
                database.profileDao().observeAll().map { profiles -> profiles.firstOrNull { it.id == profileId } },
                ChannelSortCoroutine(context, null) as suspend (Any?, Any?, Any?, Any?, Any?) -> List<CategoryTab>,
            )
        }
    }

    /**
     * The live channels of the profile's sources under [filter], by the first commit's list queries of the filters
     * (ChannelQueryTask kind 1 without search text, whose file stays out): its favourites (its own order first, then
     * the newest), its watch history (the latest first), the catch-up channels (in the playlist's order under that list order, else by name), a custom category (in the category's
     * order) or a provider category (its channels or members, in the provider's order).
     */
    @JvmStatic
    fun liveView(filter: FilterKind): Flow<List<CacheRequest>> = combine(settings.activeProfileId, settings.sortModeFlow()) { profileId, sort ->
        profileId to sort
    }.flatMapLatest { (profileId, sort) ->
        database.sourceDao().observeForProfile(profileId).flatMapLatest { sources ->
            val ids: List<Long> = sources.map { it.id }.ifEmpty { listOf(-1L) }
            val marks = ContentRows.placeholders(ids.size)
            val query = when (filter) {
                is CustomCategoryFilter -> RoomRawQuery(
                    "SELECT c.* FROM channels c INNER JOIN custom_category_members m ON m.itemId = c.id AND m.profileId = ? AND m.mediaType = 'LIVE' AND m.contextKey = ? WHERE c.sourceId IN (" +
                        marks + ") ORDER BY m.position, c.sortOrder, c.name",
                    ContentRows.bind(profileId, filter.name, *ids.toTypedArray())
                )
                is ProviderCategoryFilter -> RoomRawQuery(
                    "SELECT * FROM channels WHERE (categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = channels.sourceId AND pm.mediaType = 'LIVE' AND pm.remoteId = channels.remoteId AND pm.categoryId = ?)) ORDER BY sortOrder ASC, name ASC",
                    ContentRows.bind(filter.categoryId, filter.categoryId)
                )
                WatchHistoryFilter.INSTANCE -> RoomRawQuery(
                    "SELECT c.* FROM channels c INNER JOIN watch_history h ON h.itemId = c.id AND h.mediaType = 'LIVE' WHERE h.profileId = ? AND c.sourceId IN (" +
                        marks + ") ORDER BY h.watchedAt DESC",
                    ContentRows.bind(profileId, *ids.toTypedArray())
                )
                AllItemsAltFilter.INSTANCE -> RoomRawQuery(
                    "SELECT * FROM channels WHERE sourceId IN (" + marks + ") AND catchup = 1 ORDER BY " +
                        if (sort == SettingsRepository.SortMode.PLAYLIST) "sourceId ASC, sortOrder ASC, name ASC" else "name ASC",
                    ContentRows.bind(*ids.toTypedArray())
                )
                else -> RoomRawQuery(
                    "SELECT c.* FROM channels c INNER JOIN favorites f ON f.itemId = c.id AND f.mediaType = 'LIVE' LEFT JOIN content_order o ON o.itemId = c.id AND o.profileId = ? AND o.mediaType = 'LIVE' AND o.contextKey = ? WHERE f.profileId = ? AND c.sourceId IN (" +
                        marks + ") ORDER BY (CASE WHEN o.position IS NULL THEN 1 ELSE 0 END), o.position, f.addedAt DESC",
                    ProfileSourceArgs(profileId, ids, 0)
                )
            }
            val tables = arrayOf("channels", "favorites", "content_order", "custom_category_members", "watch_history", "provider_category_members")
            createFlow(database, false, tables) { connection ->
                ContentRows.query(connection, query) { ContentRows.channel(it) }
            }
        }
    }

    /** Makes item [id] of [type] a favourite of the active profile, or no longer one where it is one (the full-screen player's tool). */
    @JvmStatic
    suspend fun toggleFavourite(type: MediaType, id: Long) {
        // Whether it is one: the first commit's check (UserDataQuery kind 0).
        val favourite = performSuspending(database, true, false, UserDataQuery(settings.activeProfileId.first(), null, type, id, 0)) as Boolean
        setFavourite(type, id, !favourite)
    }

    /** Makes item [id] of [type] a favourite of the active profile, or no longer one (UserDataQuery kind 1). */
    @JvmStatic
    suspend fun setFavourite(type: MediaType, id: Long, favourite: Boolean) {
        val profileId = settings.activeProfileId.first()
        if (!favourite) {
            performSuspending(database, false, true, UserDataQuery(profileId, null, type, id, 1))
            return
        }
        performSuspending(database, false, true) { connection ->
            connection.prepare("INSERT OR REPLACE INTO favorites (profileId, mediaType, itemId, addedAt) VALUES (?, ?, ?, ?)").use { st ->
                st.bindLong(1, profileId)
                st.bindText(2, MediaTypeConverter.fromMediaType(type))
                st.bindLong(3, id)
                st.bindLong(4, System.currentTimeMillis())
                st.step()
            }
        }
    }

    /** Puts item [id] of [type] last into the active profile's custom category [name]. */
    @JvmStatic
    suspend fun addToCategory(type: MediaType, name: String, id: Long) {
        val profileId = settings.activeProfileId.first()
        performSuspending(database, false, true) { connection ->
            connection.prepare(
                "INSERT OR IGNORE INTO custom_category_members (profileId, mediaType, contextKey, itemId, position) " +
                    "SELECT ?, ?, ?, ?, COALESCE(MAX(position) + 1, 0) FROM custom_category_members WHERE profileId = ? AND mediaType = ? AND contextKey = ?"
            ).use { st ->
                st.bindLong(1, profileId)
                st.bindText(2, MediaTypeConverter.fromMediaType(type))
                st.bindText(3, name)
                st.bindLong(4, id)
                st.bindLong(5, profileId)
                st.bindText(6, MediaTypeConverter.fromMediaType(type))
                st.bindText(7, name)
                st.step()
            }
        }
    }

    /** Takes item [id] of [type] out of the active profile's custom category [name] (CustomCategoryMemberQuery mode 0). */
    @JvmStatic
    suspend fun removeFromCategory(type: MediaType, name: String, id: Long) {
        val profileId = settings.activeProfileId.first()
        performSuspending(database, false, true, CustomCategoryMemberQuery(profileId, null, type, name, id, 0))
    }

    /**
     * Moves item [id] one place up in [shown], the list of [type] shown under [filter], and keeps that order as
     * the profile's own: the favourites' content_order "__fav__", or the custom category's member positions.
     */
    @JvmStatic
    suspend fun moveUp(type: MediaType, filter: FilterKind, shown: List<Long>, id: Long) {
        val at = shown.indexOf(id)
        if (at <= 0) return
        val order = shown.toMutableList()
        order[at] = order[at - 1]
        order[at - 1] = id
        val profileId = settings.activeProfileId.first()
        val custom = filter as? CustomCategoryFilter
        if (custom == null && filter != FavoritesFilter.INSTANCE) return
        performSuspending(database, false, true) { connection ->
            val sql = if (custom != null) {
                "UPDATE custom_category_members SET position = ? WHERE profileId = ? AND mediaType = ? AND contextKey = ? AND itemId = ?"
            } else {
                "INSERT OR REPLACE INTO content_order (position, profileId, mediaType, contextKey, itemId) VALUES (?, ?, ?, ?, ?)"
            }
            order.forEachIndexed { position, item ->
                connection.prepare(sql).use { st ->
                    st.bindLong(1, position.toLong())
                    st.bindLong(2, profileId)
                    st.bindText(3, MediaTypeConverter.fromMediaType(type))
                    st.bindText(4, custom?.name ?: FAVOURITES)
                    st.bindLong(5, item)
                    st.step()
                }
            }
        }
    }

    /** Hides (or shows again) the item of [type] whose hide key is [key], for the active profile. */
    @JvmStatic
    suspend fun setHidden(type: MediaType, key: String, hidden: Boolean) {
        val profileId = settings.activeProfileId.first()
        customizations.update(profileId, type) { state ->
            val keys = LinkedHashMap(state.keys)
            if (hidden) keys[key] = true else keys.remove(key)
            WatchState(keys, state.aliases, state.ids)
        }
    }

    /** Shows the item of [type] whose hide key is [key] under [name] (its own name again when blank), for the active profile. */
    @JvmStatic
    suspend fun rename(type: MediaType, key: String, name: String) {
        val profileId = settings.activeProfileId.first()
        customizations.update(profileId, type) { state ->
            val aliases = LinkedHashMap(state.aliases)
            if (name.isBlank()) aliases.remove(key) else aliases[key] = name.trim()
            WatchState(state.keys, aliases, state.ids)
        }
    }

    /** The hide and rename key of an item: "sourceId:name" (its stored name, which a re-sync keeps). */
    @JvmStatic
    fun keyOf(sourceId: Long, name: String): String = "$sourceId:$name"

    /** The remote's MENU key on the focused control inside opens its content menu ([open]). */
    @JvmStatic
    fun onMenuKey(open: () -> Unit): Modifier = Modifier.onKeyEvent { event ->
        if (event.key != Key.Menu) return@onKeyEvent false
        if (event.type == KeyEventType.KeyDown) open()
        true
    }
}
