package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import tv.own.owntv.core.database.RoomDao
import tv.own.owntv.core.model.DownloadStatus
import tv.own.owntv.core.model.MediaType

/**
 * DAO of `OwnTVDatabase` for `series` and `episodes` (abstract, as Room allows); [SeriesDaoImpl]
 * is its implementation. Koin binds it as [SeriesDaoHolder].
 */
abstract class SeriesDao protected constructor(db: RoomDatabase) : RoomDao(db), SeriesDaoHolder, SeriesQueryProvider {

    /** The series of one source in a provider category whose name contains [filterText]. */
    abstract fun seriesByCategory(categoryId: Long, filterText: String?, sourceId: Long): SeriesQueryLiveData

    /** The series with this row id, or null. */
    suspend fun findSeries(id: Long): Scope? =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM series WHERE id = ? LIMIT 1").use { st ->
                st.bindLong(1, id)
                if (st.step()) ContentRows.series(st) else null
            }
        }

    /** The series of the source with the provider's id [remoteId], or null. */
    suspend fun findScope(sourceId: Long, remoteId: String?): Scope? =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM series WHERE sourceId = ? AND remoteId = ? LIMIT 1").use { st ->
                st.bindLong(1, sourceId)
                if (remoteId == null) st.bindNull(2) else st.bindText(2, remoteId)
                if (st.step()) ContentRows.series(st) else null
            }
        }

    /** The episode with this row id, or null. */
    suspend fun findEpisode(id: Long): EpisodeItem? =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM episodes WHERE id = ? LIMIT 1").use { st ->
                st.bindLong(1, id)
                if (st.step()) ContentRows.episode(st) else null
            }
        }

    /** The episode of the series with the provider's id [remoteId], or null. */
    suspend fun findEpisode(seriesId: Long, remoteId: String?): EpisodeItem? =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM episodes WHERE seriesId = ? AND remoteId = ? LIMIT 1").use { st ->
                st.bindLong(1, seriesId)
                if (remoteId == null) st.bindNull(2) else st.bindText(2, remoteId)
                if (st.step()) ContentRows.episode(st) else null
            }
        }

    /**
     * The episodes of the series in play order (season, then episode number): the episode queue. Each
     * carries the file of its completed download, if any (played instead of its stream).
     */
    suspend fun episodesOf(seriesId: Long): List<EpisodeItem> =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT *, (SELECT d.path FROM downloads d WHERE d.mediaType = ? AND d.mediaId = episodes.id AND d.status = ? ORDER BY d.id DESC LIMIT 1) AS localFile FROM episodes WHERE seriesId = ? ORDER BY seasonNumber ASC, episodeNumber ASC").use { st ->
                st.bindText(1, MediaType.EPISODE.name)
                st.bindText(2, DownloadStatus.COMPLETED.name)
                st.bindLong(3, seriesId)
                val local = mu.v(st, "localFile")
                val out = ArrayList<EpisodeItem>()
                while (st.step()) out.add(ContentRows.episode(st).also { it.localFilePath = if (st.isNull(local)) null else st.getText(local) })
                out
            }
        }

    override suspend fun getEpisode(id: Long): EpisodeItem? = findEpisode(id)

    override suspend fun getSeries(id: Long): Scope? = findSeries(id)

    override suspend fun deleteBySource(sourceId: Long) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM series WHERE sourceId = ?").use { st ->
                st.bindLong(1, sourceId)
                st.step()
            }
        }
    }

    /** The first commit's statement (SourceDatabaseTask kind 19). */
    override suspend fun invalidateEpisodeCache(sourceId: Long) {
        performSuspending(db, false, true, SourceDatabaseTask(sourceId, 19))
    }
}
