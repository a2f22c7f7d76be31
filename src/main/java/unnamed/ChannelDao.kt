package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import tv.own.owntv.core.database.RoomDao

/** DAO of `OwnTVDatabase` for `channels` (abstract, as Room allows); [ChannelDaoImpl] is its implementation. */
abstract class ChannelDao protected constructor(db: RoomDatabase) : RoomDao(db), LiveSource {

    override suspend fun deleteBySource(sourceId: Long) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM channels WHERE sourceId = ?").use { st ->
                st.bindLong(1, sourceId)
                st.step()
            }
        }
    }
}
