package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow
import tv.own.owntv.core.model.DownloadStatus

/** The downloads DAO of OwnTVDatabase (table `downloads`), bound in Koin as DownloadSink. */
interface DownloadSink {
    /** Adds a download and returns its new id. */
    suspend fun insert(download: DownloadState): Long

    /** Writes the whole row (insert or replace by id). */
    suspend fun save(download: DownloadState)

    suspend fun updateProgress(id: Long, status: DownloadStatus, bytes: Long, total: Long, updatedAt: Long)

    suspend fun getById(id: Long): DownloadState?

    /** Every download, newest first. */
    suspend fun getAll(): List<DownloadState>

    /** Every download, newest first, again after each change of the table. */
    fun observeAll(): Flow<List<DownloadState>>

    /** The downloads still to run (queued, or running when the process stopped), oldest first. */
    suspend fun getPending(): List<DownloadState>

    /** The download of one item, if there is one. */
    suspend fun findByMedia(mediaType: tv.own.owntv.core.model.MediaType, mediaId: Long): DownloadState?

    suspend fun delete(id: Long)
}

/** What DownloadManager needs of its DAO: reads on a connection and the progress writes. */
interface DownloadStatusUpdater {
    val db: RoomDatabase

    fun findById(connection: SQLiteConnection, id: Long): DownloadState?

    /** Writes the row of [download.id]. */
    suspend fun update(download: DownloadState)

    suspend fun updateProgress(id: Long, status: DownloadStatus, bytes: Long, total: Long, updatedAt: Long)
}
