package unnamed

import androidx.room.util.performSuspending
import tv.own.owntv.core.database.OwnTVDatabase

/** The live channels of the catalog (table `channels`) as the home screen reads them. */
class ChannelRepository(private val database: OwnTVDatabase) {
    /** The channel with this row id, or null. */
    suspend fun getChannel(id: Long): CacheRequest? =
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT * FROM channels WHERE id = ? LIMIT 1").use { st ->
                st.bindLong(1, id)
                if (st.step()) ContentRows.channel(st) else null
            }
        }
}
