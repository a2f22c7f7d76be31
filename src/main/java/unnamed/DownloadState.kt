package unnamed

import tv.own.owntv.core.model.DownloadStatus
import tv.own.owntv.core.model.MediaType

/**
 * One row of the `downloads` table: a movie or an episode saved for offline viewing, its source
 * URL, the file it is written to and how far it got. Callers read some columns under a second
 * name: [type] is [mediaType], [itemId] is [mediaId], [name] is [title], [profile] is [profileId].
 */
data class DownloadState(
    val id: Long = 0L,
    val profileId: Long = 0L,
    val mediaType: MediaType,
    val mediaId: Long,
    val seriesId: Long = 0L,
    val title: String,
    @JvmField val url: String,
    val path: String?,
    val posterUrl: String? = null,
    val imageUrl: String? = null,
    val year: String? = null,
    val quality: String? = null,
    val status: DownloadStatus = DownloadStatus.QUEUED,
    val downloadedBytes: Long = 0L,
    /** Total size in bytes; 0 while it is not known. */
    val size: Long = 0L,
    val createdAt: Long = System.currentTimeMillis(),
    @JvmField val updatedAt: Long = createdAt,
) {
    val type: MediaType get() = mediaType
    val itemId: Long get() = mediaId
    val name: String get() = title
    val profile: Long get() = profileId

    /** The same download with a new status, byte count, total and update time. */
    fun withProgress(status: DownloadStatus, bytes: Long, total: Long, time: Long): DownloadState =
        copy(status = status, downloadedBytes = bytes, size = total, updatedAt = time)

    fun withStatus(status: DownloadStatus, bytes: Long, total: Long, time: Long): DownloadState =
        withProgress(status, bytes, total, time)
}
