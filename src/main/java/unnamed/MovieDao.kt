package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import tv.own.owntv.core.database.RoomDao

/** DAO of `OwnTVDatabase` for `movies` (abstract, as Room allows); [MovieDaoImpl] is its implementation. */
abstract class MovieDao protected constructor(db: RoomDatabase) : RoomDao(db), MovieQueryProvider {

    /** The movie with this row id, or null. */
    suspend fun findById(id: Long): MovieEntry? =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM movies WHERE id = ? LIMIT 1").use { st ->
                st.bindLong(1, id)
                if (st.step()) ContentRows.movie(st) else null
            }
        }

    /** Same as [findById] (the downloads' name). */
    suspend fun getMovie(id: Long): MovieEntry? = findById(id)

    /** Deletes every movie of the source (the first commit's statement, SourceDatabaseTask kind 7). */
    suspend fun deleteBySource(sourceId: Long) {
        performSuspending(db, false, true, SourceDatabaseTask(sourceId, 7))
    }
}
