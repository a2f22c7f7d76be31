package unnamed

import androidx.room.coroutines.createFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import org.koin.core.context.GlobalContext
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.core.model.MediaType
import tv.own.owntv.core.settings.SettingsRepository

/**
 * The More screen's item lists (MoreComposables.UserDataSection's grids): the active profile's
 * favourites (in the profile's own order, then newest first) or watch history (newest first) of one
 * content type, with the item names.
 */
object UserDataItems {
    /** One listed item: its row id in its content table and its name. */
    class Item(@JvmField val id: Long, @JvmField val name: String)

    /**
     * The favourites ([favorites] true) or the history of [type] for the active profile, kept up to
     * date with the tables (Koin's database and settings).
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun observe(favorites: Boolean, type: MediaType): Flow<List<Item>> {
        val koin = GlobalContext.get()
        val database = koin.get<OwnTVDatabase>()
        val settings = koin.get<SettingsRepository>()
        return settings.activeProfileId.flatMapLatest { profileId -> observe(database, favorites, type, profileId) }
    }

    /** The query of [observe] for one profile. */
    fun observe(database: OwnTVDatabase, favorites: Boolean, type: MediaType, profileId: Long): Flow<List<Item>> {
        // Table and column names come from fixed choices; the values are bound.
        val table = if (favorites) "favorites" else "watch_history"
        val time = if (favorites) "addedAt" else "watchedAt"
        val items = when (type) {
            MediaType.LIVE -> "channels"
            MediaType.MOVIE -> "movies"
            MediaType.SERIES -> "series"
            MediaType.EPISODE -> "episodes"
        }
        // Only the items of the profile's own sources, as its sections and Home list them (episodes have no source).
        val linked = if (type == MediaType.EPISODE) "" else "AND i.sourceId IN (SELECT sourceId FROM profile_sources WHERE profileId = u.profileId) "
        // Favourites in the profile's own order first (content_order "__fav__"), as the first commit's favourites lists.
        val order = if (favorites) "LEFT JOIN content_order o ON o.itemId = i.id AND o.profileId = u.profileId AND o.mediaType = u.mediaType AND o.contextKey = ? " else ""
        val first = if (favorites) "(CASE WHEN o.position IS NULL THEN 1 ELSE 0 END), o.position, " else ""
        return createFlow(database, false, arrayOf(table, items, "profile_sources", "content_order")) { connection ->
            connection.prepare(
                "SELECT i.id, i.name FROM $table u JOIN $items i ON i.id = u.itemId $order" +
                    "WHERE u.profileId = ? AND u.mediaType = ? ${linked}ORDER BY ${first}u.$time DESC"
            ).use { st ->
                val k = if (favorites) 1 else 0
                if (favorites) st.bindText(1, "__fav__")
                st.bindLong(k + 1, profileId)
                st.bindText(k + 2, MediaTypeConverter.fromMediaType(type))
                val out = ArrayList<Item>()
                while (st.step()) {
                    out.add(Item(st.getLong(0), st.getText(1)))
                }
                out
            }
        }
    }
}
