package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import tv.own.owntv.core.database.RoomDao
import tv.own.owntv.core.model.MediaType

/**
 * DAO of `OwnTVDatabase` for `playback_progress` (abstract, as Room allows); [ProgressDaoImpl] is
 * its implementation. One row per profile, media type and item.
 */
abstract class ProgressDao protected constructor(db: RoomDatabase) : RoomDao(db) {

    /** The position of one item for the profile, or null (the first commit's query, UserDataQuery kind 4). */
    suspend fun find(profileId: Long, itemId: Long, mediaType: MediaType): ProgressEntity? =
        performSuspending(db, true, false, UserDataQuery(profileId, null, mediaType, itemId, 4)) as ProgressEntity?

    /** Same as [find]. */
    suspend fun getProgress(profileId: Long, itemId: Long, mediaType: MediaType): ProgressEntity? =
        find(profileId, itemId, mediaType)

    /** The profile's most recently written position on an episode of the series, or null. */
    suspend fun findLatestForSeries(profileId: Long, seriesId: Long): ProgressEntity? =
        performSuspending(db, true, false) { connection ->
            connection.prepare(
                "SELECT * FROM playback_progress WHERE profileId = ? AND mediaType = 'EPISODE' " +
                    "AND itemId IN (SELECT id FROM episodes WHERE seriesId = ?) ORDER BY updatedAt DESC LIMIT 1"
            ).use { st ->
                st.bindLong(1, profileId)
                st.bindLong(2, seriesId)
                if (st.step()) readProgress(st) else null
            }
        }

    /**
     * Every position (of all profiles) on the movies and episodes of one source.
     */
    suspend fun getForSource(sourceId: Long): List<ProgressEntity> =
        performSuspending(db, true, false) { connection ->
            connection.prepare(
                "SELECT * FROM playback_progress WHERE (mediaType = 'MOVIE' AND itemId IN (SELECT id FROM movies WHERE sourceId = ?)) " +
                    "OR (mediaType = 'EPISODE' AND itemId IN (SELECT e.id FROM episodes e INNER JOIN series s ON s.id = e.seriesId WHERE s.sourceId = ?)) " +
                    "OR (mediaType = 'LIVE' AND itemId IN (SELECT id FROM channels WHERE sourceId = ?)) ORDER BY updatedAt DESC"
            ).use { st ->
                st.bindLong(1, sourceId)
                st.bindLong(2, sourceId)
                st.bindLong(3, sourceId)
                val out = ArrayList<ProgressEntity>()
                while (st.step()) out.add(readProgress(st))
                out
            }
        }

    /**
     * Writes the position of the entity's profile, media type and item: the existing row is
     * updated, or a new row is inserted (the row id of the entity is kept when it is not 0).
     */
    suspend fun upsert(entity: ProgressEntity) {
        performSuspending(db, false, true) { connection ->
            val updated = connection.prepare(
                "UPDATE playback_progress SET positionMs = ?, durationMs = ?, updatedAt = ? WHERE profileId = ? AND mediaType = ? AND itemId = ?"
            ).use { st ->
                st.bindLong(1, entity.positionMs)
                st.bindLong(2, entity.durationMs)
                st.bindLong(3, entity.updatedAt)
                st.bindLong(4, entity.profileId)
                st.bindText(5, entity.mediaType.name)
                st.bindLong(6, entity.itemId)
                st.step()
                connection.prepare("SELECT changes()").use { c -> c.step() && c.getLong(0) > 0L }
            }
            if (!updated) {
                connection.prepare(
                    "INSERT INTO playback_progress (id, profileId, mediaType, itemId, positionMs, durationMs, updatedAt) VALUES (?, ?, ?, ?, ?, ?, ?)"
                ).use { st ->
                    if (entity.id == 0L) st.bindNull(1) else st.bindLong(1, entity.id)
                    st.bindLong(2, entity.profileId)
                    st.bindText(3, entity.mediaType.name)
                    st.bindLong(4, entity.itemId)
                    st.bindLong(5, entity.positionMs)
                    st.bindLong(6, entity.durationMs)
                    st.bindLong(7, entity.updatedAt)
                    st.step()
                }
            }
        }
    }

    /** Same as [upsert]. */
    suspend fun saveProgress(entity: ProgressEntity) = upsert(entity)

    /**
     * Deletes the item's position for the profile if it was written at or before [upTo] (a later
     * write stays).
     */
    suspend fun deleteUpTo(profileId: Long, mediaType: MediaType, itemId: Long, upTo: Long) {
        performSuspending(db, false, true, PlaybackHistoryPruner(profileId, null, mediaType, itemId, upTo, 1))
    }

    protected fun readProgress(st: SQLiteStatement): ProgressEntity = ProgressEntity(
        st.getLong(getColumnIndexOrThrow(st, "id")),
        st.getLong(getColumnIndexOrThrow(st, "profileId")),
        MediaType.valueOf(st.getText(getColumnIndexOrThrow(st, "mediaType"))),
        st.getLong(getColumnIndexOrThrow(st, "itemId")),
        st.getLong(getColumnIndexOrThrow(st, "positionMs")),
        st.getLong(getColumnIndexOrThrow(st, "durationMs")),
        st.getLong(getColumnIndexOrThrow(st, "updatedAt")),
    )
}
