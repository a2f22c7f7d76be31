package unnamed

import androidx.room.util.performSuspending
import kotlin.jvm.internal.Ref

import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.core.model.MediaType

class FavoriteSyncer(
    val database: OwnTVDatabase,
    val source: Channel,
    val localIds: Set<String>,
    val remoteIds: Set<String>,
    val syncedIds: Ref.ObjectRef<Set<String>>,
    val profileId: Long,
    val state: SyncRepository,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val favoriteDao = database.favoriteDao() as FavoriteDao
        // Favorites of this profile, excluding episodes and entries whose remoteId fails isUuid.
        val local = (performSuspending(favoriteDao.db, true, false, SeriesEpisodeQuery(source.id, favoriteDao, 21)) as Iterable<Favorite>)
            .filter { it.profileId == profileId && it.type != MediaType.EPISODE && state.isUuid(it.remoteId) }
            .mapNotNull { item -> item.remoteId }
            .toSet()
        // Only sync when the local favorites still match the last synced state.
        if (local != localIds) return

        // Maps remoteId to type and local id. If a remoteId appears in several tables, the later
        // table wins: series over movies over channels.
        val localRecords = linkedMapOf<String, Pair<MediaType, Long>>()
        for ((tableName, type) in listOf(
            Pair("channels", MediaType.LIVE),
            Pair("movies", MediaType.MOVIE),
            Pair("series", MediaType.SERIES),
        )) {
            val cursor = database.openHelper.M().query(
                "SELECT id, remoteId FROM $tableName WHERE sourceId = ?",
                arrayOf(source.id),
            )
            cursor.use {
                while (it.moveToNext()) {
                    localRecords[it.getString(1)] = Pair(type, it.getLong(0))
                }
            }
        }

        // Ids only in localIds are written; ids without a local row are skipped.
        for (remote in localIds - remoteIds) {
            localRecords[remote]?.let { (type, itemId) ->
                performSuspending(favoriteDao.db, false, true, FavoriteStatement(profileId, favoriteDao, type, itemId, 1))
            }
        }
        // Ids only in remoteIds are sent as RemoveRequest; unmatched ids are skipped.
        for (removedRemote in remoteIds - localIds) {
            localRecords[removedRemote]?.let { (type, itemId) ->
                favoriteDao.insert(RemoveRequest(profileId, type, itemId, 0L, 17))
            }
        }
        // Records only remote ids that matched a row of this source.
        syncedIds.element = remoteIds intersect localRecords.keys
    }
}
