package unnamed

import tv.own.owntv.core.database.OwnTVDatabase

// The series and episodes that the home screen reads through SeriesRepository (HomeViewModel2):
// queries of the database's series DAO, reached from the repository's application context.

private fun SeriesRepository.seriesDao(): SeriesDao = OwnTVDatabase.create(context).seriesDao()

/** The episode with this row id, or null. */
suspend fun SeriesRepository.getEpisode(id: Long): EpisodeItem? = seriesDao().findEpisode(id)

/** The series with this row id, or null. */
suspend fun SeriesRepository.getSeries(id: Long): Scope? = seriesDao().findSeries(id)

/** The series of the source whose provider id is [remoteId] (the catalog server's series id), or null. */
suspend fun SeriesRepository.findSeries(sourceId: Long, remoteId: String): Scope? = seriesDao().findScope(sourceId, remoteId)
