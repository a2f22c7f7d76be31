package unnamed

import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import org.koin.core.context.GlobalContext
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.core.model.MediaType
import tv.own.owntv.core.settings.SettingsRepository
import tv.own.owntv.core.settings.SettingsRepository.GuideSort
import tv.own.owntv.core.settings.SettingsRepository.SortMode
import java.util.concurrent.ConcurrentHashMap

// The pieces ChannelGuideRefresher (the guide's refresh, job 4) calls, each in the plainest form
// its call shows. All SQL binds its values.

/**
 * The playlist sources the guide shows for a profile: the sources linked to it (profile_sources).
 * [preferences] and [type] are passed by the caller; no file shows a per-type choice of sources, so
 * every linked source counts.
 */
suspend fun resolveSourceIds(
    preferences: SettingsRepository,
    sources: SourceDao,
    profileId: Long,
    type: MediaType,
): List<Long> = sources.sourceIdsForProfile(profileId)

/**
 * Room query block of the channels table; mode 1: one number, the first column of the first row of
 * [sql] (e.g. MAX(catchupDays)) with [ids] bound to its markers in order; 0 without a row.
 */
class ChannelQueries(private val mode: Int, private val sql: String, private val ids: List<Long>) :
    (SQLiteConnection) -> Any {
    override fun invoke(connection: SQLiteConnection): Any {
        check(mode == 1) { "ChannelQueries mode $mode" }
        return connection.prepare(sql).use { st ->
            ids.forEachIndexed { i, id -> st.bindLong(i + 1, id) }
            if (st.step() && !st.isNull(0)) st.getLong(0) else 0L
        }
    }
}

/** The categories the guide is narrowed to ([selectedIds], category row ids; empty = all). */
data class CategoryFilter(val selectedIds: Set<Long> = emptySet())

/**
 * The guide's category filter per profile and content type, held for the screen while the app
 * runs (no file shows it stored elsewhere). Nothing chosen gives the empty filter.
 */
class CategoryFilterStore {
    private val filters = MutableStateFlow<Map<Pair<Long, MediaType>, CategoryFilter>>(emptyMap())

    fun observe(profileId: Long, type: MediaType): Flow<CategoryFilter> =
        filters.map { it[profileId to type] ?: CategoryFilter() }

    fun set(profileId: Long, type: MediaType, filter: CategoryFilter) {
        filters.value = filters.value + ((profileId to type) to filter)
    }
}

/** The favourites of a profile (favorites table), newest first, kept up to date with the table. */
class FavoriteStore(private val database: OwnTVDatabase) {
    fun observeIds(profileId: Long, type: MediaType): Flow<List<Long>> =
        createFlow(database, false, arrayOf("favorites")) { connection ->
            connection.prepare(
                "SELECT itemId FROM favorites WHERE profileId = ? AND mediaType = ? ORDER BY addedAt DESC"
            ).use { st ->
                st.bindLong(1, profileId)
                st.bindText(2, MediaTypeConverter.fromMediaType(type))
                val out = ArrayList<Long>()
                while (st.step()) out.add(st.getLong(0))
                out
            }
        }
}

/** A profile's list preferences as the guide reads them: whether its categories are restricted. */
data class PlaylistPreferences(val restrictCategories: Boolean = false)

/** A custom channel group of the profile (custom_category_members' contextKey [name]). */
data class ChannelGroup(val id: Long, val name: String)

/**
 * The categories of [sourceIds] of one content type (categories table), in list order, kept up to
 * date with the table (Koin's database).
 */
fun CategoryRepository.observeForSources(sourceIds: List<Long>, type: MediaType): Flow<List<CategoryEntity>> {
    val database = GlobalContext.get().get<OwnTVDatabase>()
    return createFlow(database, false, arrayOf("categories")) { connection ->
        connection.prepare(
            "SELECT id, sourceId, mediaType, remoteId, name, sortOrder FROM categories WHERE mediaType = ? " +
                "AND sourceId IN (" + sourceIds.joinToString(",") { "?" } + ") ORDER BY sortOrder ASC, id ASC"
        ).use { st ->
            st.bindText(1, type.name)
            sourceIds.forEachIndexed { i, id -> st.bindLong(i + 2, id) }
            val out = ArrayList<CategoryEntity>()
            while (st.step()) {
                out.add(
                    CategoryEntity(
                        st.getLong(0), st.getLong(1), MediaType.valueOf(st.getText(2)),
                        if (st.isNull(3)) null else st.getText(3), st.getText(4), st.getLong(5).toInt(),
                    )
                )
            }
            out
        }
    }
}

/**
 * The category ids the guide's channels may have: the chosen ones among [categories]; with nothing
 * chosen, all of [categories] when [restricted] (channels without a category are then left out),
 * otherwise none (the caller reads an empty set as "no narrowing").
 */
object CategoryFilterResolver {
    fun resolve(categories: List<CategoryEntity>, selectedIds: Set<Long>, restricted: Boolean): Set<Long> {
        val ids = categories.mapTo(LinkedHashSet()) { it.id }
        if (selectedIds.isNotEmpty()) return ids.filterTo(LinkedHashSet()) { it in selectedIds }
        return if (restricted) ids else emptySet()
    }
}

/**
 * Room query block of the custom groups; mode 2: the item ids of one group ([groupName], the
 * contextKey) of a profile and content type, in the group's order.
 */
class GroupChannelIdsQuery(
    private val profileId: Long,
    private val groupDao: GroupDaoImpl,
    private val type: MediaType,
    private val groupName: String,
    private val mode: Int,
) : (SQLiteConnection) -> Any {
    override fun invoke(connection: SQLiteConnection): Any {
        check(mode == 2) { "GroupChannelIdsQuery mode $mode" }
        return connection.prepare(
            "SELECT itemId FROM custom_category_members WHERE profileId = ? AND mediaType = ? AND contextKey = ? " +
                "ORDER BY position ASC"
        ).use { st ->
            st.bindLong(1, profileId)
            st.bindText(2, MediaTypeConverter.fromMediaType(type))
            st.bindText(3, groupName)
            val out = ArrayList<Long>()
            while (st.step()) out.add(st.getLong(0))
            out
        }
    }
}

/**
 * Builds the guide's rows from the matched channels: only the chosen group's channels (when a group
 * is chosen) and the allowed categories' channels (when any), ordered by [sortMode] (the query's
 * number/name order for PLAYLIST), with the favourites first when [guideSort] is FAVORITES. A row is
 * the channel itself.
 */
class GuideRowsBuilder(
    private val channels: List<CacheRequest>,
    private val owner: EpgViewModel,
    private val categoryFilter: CategoryFilter,
    private val sourceIds: List<Long>,
    private val query: String,
    private val sortMode: SortMode,
    private val guideSort: GuideSort,
    private val channelCount: Int,
    private val favoriteIds: Set<Long>,
    private val groupChannelIds: Set<Long>?,
    private val allowedCategoryIds: Set<Long>,
    private val group: ChannelGroup?,
) : suspend (CoroutineScope) -> List<Any> {
    override suspend fun invoke(scope: CoroutineScope): List<Any> {
        var rows: List<CacheRequest> = channels.distinctBy { it.id }
        if (groupChannelIds != null) {
            rows = rows.filter { it.id in groupChannelIds }
        }
        if (allowedCategoryIds.isNotEmpty()) {
            rows = rows.filter { it.categoryId != null && it.categoryId in allowedCategoryIds }
        }
        rows = when (sortMode) {
            SortMode.ALPHA -> rows.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
            SortMode.DATE_ADDED -> rows.sortedByDescending { it.addedAt }
            else -> rows
        }
        if (guideSort == GuideSort.FAVORITES) {
            val (favourites, others) = rows.partition { it.id in favoriteIds }
            rows = favourites + others
        }
        return rows
    }
}

/**
 * Loads the programmes from [rangeStart] up to [liveStart] (before the live window the refresh
 * loaded) and adds those that ended by [liveStart] (the live window's load holds the others) to each
 * guide channel's list, in start order, then bumps the version so the guide redraws. Nothing is added
 * when the guide moved to another range or other sources meanwhile.
 */
class EarlierProgrammesLoader(
    private val owner: EpgViewModel,
    private val sourceIds: List<Long>,
    private val rangeStart: Long,
    private val liveStart: Long,
    private val rangeEnd: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val earlier = owner.programmeRepository.loadForSources(sourceIds, rangeStart, liveStart)
        if (owner.loadedRange != (rangeStart to rangeEnd) || owner.loadedSourceIds != sourceIds) return
        for ((channelId, programmes) in earlier) {
            val later = owner.programmes[channelId].orEmpty().filter { it.stopMs > liveStart }
            owner.programmes[channelId] = (programmes.filter { it.stopMs <= liveStart } + later).sortedBy { it.startMs }
        }
        owner.programmesVersion.value = owner.programmesVersion.value + 1
    }
}
