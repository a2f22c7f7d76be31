package unnamed

import android.content.Context
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import tv.own.owntv.core.download.DownloadWorker
import tv.own.owntv.core.model.DownloadStatus
import tv.own.owntv.core.model.MediaType

/*
 * The coroutine bodies that BackgroundSyncManager launches on its scope (R8 names a41, fh0, c41):
 * the queue's restart at start and on resume, the check of completed files at start, and a new
 * download. Each is the block of a launch (CoroutineScope receiver, its continuation).
 */

/** The unique work that runs the download queue (DownloadWorker). */
const val DOWNLOAD_WORK_NAME = "downloads"

/**
 * Enqueues DownloadWorker as unique work. A run that is going on keeps going and a new one follows
 * it, so rows queued while it ends are not missed. No network constraint: without a network each
 * download fails after its retries and is offered again.
 */
fun enqueueDownloadWork(context: Context) {
    val request = OneTimeWorkRequest.Builder(DownloadWorker::class.java).build()
    val workManager = try {
        WorkManager.getInstance(context.applicationContext)
    } catch (notStarted: IllegalStateException) {
        // WorkManager is started by the app; without it the rows stay queued for the next start.
        Log.w("DownloadManager", "WorkManager not started; downloads stay queued", notStarted)
        return
    }
    workManager.enqueueUniqueWork(DOWNLOAD_WORK_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, request)
}

/** A launch block that runs [run] in the launch's continuation. */
abstract class DownloadManagerJob : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    abstract suspend fun run()

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { run() }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}

/** Index 0 (start) and 1 (resume): the worker runs again when downloads are still pending. */
class a41(private val owner: BackgroundSyncManager, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val index: Int) :
    DownloadManagerJob() {
    override suspend fun run() {
        if (owner.settingsSource.getPending().isNotEmpty()) enqueueDownloadWork(owner.context)
    }
}

/**
 * Index 3 (the second job at start): a completed download whose file is gone (deleted or the
 * storage cleared) is marked failed, so that it is offered again instead of played.
 */
class fh0(private val owner: BackgroundSyncManager, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val index: Int) :
    DownloadManagerJob() {
    override suspend fun run() {
        val sink = owner.settingsSource
        for (download in sink.getAll()) {
            if (download.status != DownloadStatus.COMPLETED) continue
            val file = download.path?.let(::File)
            if (file == null || !file.isFile) {
                sink.updateProgress(download.id, DownloadStatus.FAILED, 0L, download.size, System.currentTimeMillis())
            }
        }
    }
}

/**
 * startDownload: queues the movie or episode (its stream URL, a file under the app's
 * files/downloads) for the active profile and starts the worker. An item that is already queued,
 * running or complete is not added twice; a failed one is queued again and resumes from its
 * partial file.
 */
class c41(
    private val owner: BackgroundSyncManager,
    private val year: String?,
    private val quality: String?,
    private val streamId: Long,
    private val streamType: MediaType,
    private val seriesId: Long,
    private val title: String,
    private val posterUrl: String?,
    private val imageUrl: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : DownloadManagerJob() {
    override suspend fun run() {
        val sink = owner.settingsSource
        val manager = owner.syncState
        val existing = sink.findByMedia(streamType, streamId)
        if (existing != null && existing.status != DownloadStatus.FAILED) {
            if (existing.status != DownloadStatus.COMPLETED) enqueueDownloadWork(owner.context)
            return
        }
        // A failed row whose item is gone (a re-sync dropped it) is queued again with its own URL.
        val stream: Pair<String?, String?> = if (streamType == MediaType.EPISODE) {
            manager.episodeRepository.getEpisode(streamId)?.let { Pair(it.streamUrl, it.containerExt) }
        } else {
            manager.vodRepository.getMovie(streamId)?.let { Pair(it.streamUrl, it.containerExt) }
        } ?: Pair(existing?.url ?: return, null)
        val url = stream.first?.takeIf { it.isNotBlank() } ?: return
        val ext = stream.second?.filter { it.isLetterOrDigit() }?.takeIf { it.isNotEmpty() } ?: "mp4"
        val file = existing?.path?.let(::File)
            ?: File(File(owner.context.filesDir, "downloads"), "${streamType.name.lowercase()}_$streamId.$ext")
        val now = System.currentTimeMillis()
        val row = DownloadState(
            id = existing?.id ?: 0L,
            profileId = owner.repository.activeProfileId.first().coerceAtLeast(0L),
            mediaType = streamType,
            mediaId = streamId,
            seriesId = seriesId,
            title = title,
            url = url,
            path = file.path,
            posterUrl = posterUrl,
            imageUrl = imageUrl,
            year = year,
            quality = quality,
            status = DownloadStatus.QUEUED,
            downloadedBytes = if (file.isFile) file.length() else 0L,
            size = existing?.size ?: 0L,
            createdAt = existing?.createdAt ?: now,
            updatedAt = now,
        )
        val id = if (existing != null) {
            sink.save(row)
            existing.id
        } else {
            sink.insert(row)
        }
        manager.unmarkCancelled(id)
        enqueueDownloadWork(owner.context)
    }
}
