package tv.own.owntv.core.database

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import tv.own.owntv.core.model.MediaType
import unnamed.HistoryRecord
import unnamed.PlaybackHistoryPruner
import unnamed.UserDataQuery

/** DAO of [OwnTVDatabase] for `watch_history` (one row per profile, media type and item). */
open class HistoryDaoImpl(db: RoomDatabase) : RoomDao(db), unnamed.VodDao {

    /** When the profile last watched the item, or null (the first commit's query, UserDataQuery kind 2). */
    suspend fun findUpdatedAt(profileId: Long, mediaType: MediaType, itemId: Long): Long? =
        performSuspending(db, true, false, UserDataQuery(profileId, null, mediaType, itemId, 2)) as Long?

    /** Records the item as watched (a row that exists is replaced). */
    suspend fun upsert(record: HistoryRecord) {
        performSuspending(db, false, true) { connection ->
            connection.prepare(
                "INSERT OR REPLACE INTO watch_history (profileId, mediaType, itemId, watchedAt, positionMs) VALUES (?, ?, ?, ?, ?)"
            ).use { st ->
                st.bindLong(1, record.profileId)
                st.bindText(2, record.mediaType.name)
                st.bindLong(3, record.mediaId)
                st.bindLong(4, record.watchedAt)
                st.bindLong(5, record.positionMs)
                st.step()
            }
        }
    }

    /** Same as [upsert] (the movie playback's spelling). */
    suspend fun save(record: HistoryRecord) = upsert(record)

    /** Same as [upsert] (the episode queue's spelling). */
    suspend fun record(record: HistoryRecord) = upsert(record)

    /**
     * Records the movie as watched now at [positionMs] (watch_history keeps the position only;
     * the duration goes to playback_progress).
     */
    suspend fun saveMovieProgress(profileId: Long, movieId: Long, positionMs: Long, durationMs: Long) =
        upsert(HistoryRecord(profileId, MediaType.MOVIE, movieId, System.currentTimeMillis(), positionMs))

    /** Records the episode as watched now at [positionMs] (see [saveMovieProgress]). */
    suspend fun saveEpisodeProgress(profileId: Long, episodeId: Long, positionMs: Long, durationMs: Long) =
        upsert(HistoryRecord(profileId, MediaType.EPISODE, episodeId, System.currentTimeMillis(), positionMs))

    /** Removes the item from the profile's history if it was watched at or before [upTo]. */
    suspend fun deleteUpTo(profileId: Long, mediaType: MediaType, itemId: Long, upTo: Long) {
        performSuspending(db, false, true, PlaybackHistoryPruner(profileId, null, mediaType, itemId, upTo, 0))
    }
}
