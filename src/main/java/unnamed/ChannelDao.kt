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

    /** The channels of the given sources (the guide's local-proxy channels), source by source, each in list order. */
    suspend fun getBySourceIds(sourceIds: List<Long>): List<CacheRequest> =
        performSuspending(db, true, false) { connection ->
            val marks = sourceIds.joinToString(",") { "?" }
            connection.prepare(
                "SELECT * FROM channels WHERE sourceId IN ($marks) ORDER BY sourceId ASC, sortOrder ASC, name ASC"
            ).use { st ->
                sourceIds.forEachIndexed { i, id -> st.bindLong(i + 1, id) }
                val rows = ArrayList<CacheRequest>()
                while (st.step()) rows.add(ContentRows.channel(st))
                rows
            }
        }

    /** How many channels the given sources hold. */
    suspend fun countBySources(sourceIds: List<Long>): Int =
        performSuspending(db, true, false) { connection ->
            val marks = sourceIds.joinToString(",") { "?" }
            connection.prepare("SELECT COUNT(*) FROM channels WHERE sourceId IN ($marks)").use { st ->
                sourceIds.forEachIndexed { i, id -> st.bindLong(i + 1, id) }
                if (st.step()) st.getLong(0).toInt() else 0
            }
        }
}
