/*
 * Runs one of three read queries for an id on the movie DAO's database, chosen by mode. The result
 * is untyped, so the caller must know which mode it built.
 */
package unnamed

import androidx.room.util.performSuspending

class IdCountMapper(val movieDao: MovieDao, val mode: Int) : suspend (Long) -> Any? {

    override suspend fun invoke(id: Long): Any? {
        val db = (movieDao as MovieDaoImpl).db
        return when (mode) {
            // Mode 0 turns the rows into a map from id to count; if an id appears twice, its last
            // count wins.
            0 -> (performSuspending(db, true, false, SeriesEpisodeQuery(id, 27)) as Iterable<IdCount>)
                .associate { item -> item.id to item.count }
            1 -> performSuspending(db, true, false, MovieQuery(id, 3))
            else -> performSuspending(db, true, false, SeriesEpisodeQuery(id, 29))
        }
    }
}
