package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow

/** Live channels of the database for the content search: a profile's recently watched channels. */
class LocalMediaSource(val db: RoomDatabase) : SourceProvider {
    /** The profile's watched channels, most recent watch first, at most [limit]; follows both tables. */
    fun itemsFor(limit: Int, profileId: Long): Flow<List<CacheRequest>> =
        createFlow(db, false, arrayOf("channels", "watch_history")) { connection ->
            ContentRows.query(
                connection,
                androidx.room.RoomRawQuery(
                    "SELECT c.* FROM channels c INNER JOIN watch_history h ON h.itemId = c.id AND h.mediaType = ? " +
                        "WHERE h.profileId = ? ORDER BY h.watchedAt DESC LIMIT ?",
                    ContentRows.bind(MediaTypeConverter.toDbValue(tv.own.owntv.core.model.MediaType.LIVE), profileId, limit),
                ),
            ) { st -> ContentRows.channel(st) }
        }
}
