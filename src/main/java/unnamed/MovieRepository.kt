package unnamed

import tv.own.owntv.core.database.OwnTVDatabase

/** The movies of the catalog (table `movies`) as the home screen reads them. */
class MovieRepository(private val database: OwnTVDatabase) {
    /** The movie with this row id, or null. */
    suspend fun getMovie(id: Long): MovieEntry? = database.movieDao().findById(id)
}
