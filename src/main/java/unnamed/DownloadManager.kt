/*
 * Downloads queued media files over HTTP, resuming partial files, retrying failures and honouring
 * cancellation, with progress recorded through a status updater. runSync takes pending downloads
 * one at a time, starts each as a lazy job registered in activeJobs and joins it before taking the
 * next. downloadWithRetry checks the target directory and calls downloadFile up to three times,
 * and downloadFile gets its URL and user agent from resolveSource before streaming the body to
 * disk. cancel and runSync share activeJobs and cancelledIds: cancel marks the id before removing
 * the job, and runSync checks the mark again after registering.
 */
package unnamed

import android.util.Log
import androidx.room.util.performSuspending
import java.io.File
import java.io.FileOutputStream
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import unnamed.Request
import tv.own.owntv.core.model.DownloadStatus
import tv.own.owntv.core.model.MediaType

class DownloadManager(
    val downloadDao: DownloadSink,
    val httpClient: OkHttpClient,
    val mediaRepository: SourceStore,
    val vodRepository: MovieDao,
    val episodeRepository: SeriesDaoHolder,
    val streamValidator: StalkerApi,
) {
    /**
     * downloadDao must also implement DownloadStatusUpdater, since every access casts it and would
     * otherwise throw ClassCastException.
     */
    private val updater: DownloadStatusUpdater
        get() = downloadDao as DownloadStatusUpdater
    /**
     * Maps a download id to the job running it; runSync adds and removes entries, cancel removes
     * them.
     */
    val activeJobs = ConcurrentHashMap<Long, Job>()

    // Ids whose download the user cancelled.
    val cancelledIds: MutableSet<Long> = Collections.newSetFromMap(ConcurrentHashMap())

    suspend fun downloadFile(id: Long, download: DownloadState, destination: File, progressCallback: CoroutineResumer): Boolean {
        // An installed handler may take the download over; a null result falls back to HTTP.
        val handler = DownloadHooks.handler()
        if (handler != null) {
            handler.download(download, destination, progressCallback)?.let { return it }
        }
        val (url, ua) = resolveSource(download)
        // A positive length here turns the request into a resume through the Range header, for
        // example bytes=1000- when 1000 bytes are already on disk.
        val startByte = ContinuationStateKt.existingBytes(destination)
        val request = Request.Builder()
            .url(url)
            .header("User-Agent", ua)
            .apply { if (startByte > 0) header("Range", "bytes=$startByte-") }
            .build()
        val response = httpClient.newCall(request).execute()
        response.use { resp ->
            if (resp.code == 416 && startByte > 0) {
                updater.update(download.withProgress(DownloadStatus.COMPLETED, startByte, startByte, System.currentTimeMillis()))
                return true
            }
            // A missing body or an error code returns false, which downloadWithRetry counts as a
            // failed attempt.
            val body = resp.body ?: return false
            if (!resp.isSuccessful) return false
            // Only a 206 answer appends; a 200 answer to a Range request carries the whole file,
            // so the stream opens without append and counting restarts at 0.
            val resume = resp.code == 206 && startByte > 0
            val total = ContinuationStateKt.totalBytes(startByte, body.contentLength(), resume)
            var received = if (resume) startByte else 0L
            var lastEmit = 0L
            updater.updateProgress(id, DownloadStatus.RUNNING, received, total, System.currentTimeMillis())
            progressCallback.report(DownloadProgress(received, download.name, total))
            body.byteStream().use { input ->
                FileOutputStream(destination, resume).use { output ->
                    val buffer = ByteArray(128 * 1024)
                    while (true) {
                        // Cancellation is checked once per buffer, so a cancelled job stops within
                        // one read and leaves the partial file for a later resume.
                        kotlinx.coroutines.currentCoroutineContext().isActive.let { if (!it) return false }
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        received += read
                        val now = System.currentTimeMillis()
                        // Progress is written at most once per 500 ms; the last chunks may go
                        // unreported, but completion below uses the file length.
                        if (now - lastEmit > 500) {
                            updater.updateProgress(id, DownloadStatus.RUNNING, received, total, now)
                            progressCallback.report(DownloadProgress(received, download.name, total))
                            lastEmit = now
                        }
                    }
                }
            }
            // The length on disk also covers bytes kept from earlier attempts.
            val finalSize = destination.length()
            updater.update(download.withProgress(DownloadStatus.COMPLETED, finalSize, finalSize, System.currentTimeMillis()))
            return true
        }
    }

    /**
     * Clears the cancel mark of [id], so that a new run of that download
     * is not stopped by an earlier cancel.
     */
    fun unmarkCancelled(id: Long) {
        cancelledIds.remove(id)
    }

    @Volatile
    var cancelled = false

    /**
     * Episodes find their portal through the episode's series and also pass the episode number;
     * other media use the movie's portal. Only a supported source gets a resolved stream URL and
     * its own non-blank user agent; otherwise the stored URL goes out with the LibVLC agent.
     */
    suspend fun resolveSource(download: DownloadState): Pair<String, String> {
        var portalId: Long? = null
        var episodeNumber: Int? = null
        if (download.mediaType == MediaType.EPISODE) {
            val episode = episodeRepository.getEpisode(download.mediaId)
            val series = episode?.let { episodeRepository.getSeries(it.seriesId) }
            portalId = series?.portalId
            episodeNumber = episode?.episodeNumber
        } else {
            portalId = vodRepository.getMovie(download.mediaId)?.portalId
        }
        val source = portalId?.let { mediaRepository.getSource(it) }
        if (source != null && StalkerApi.supports(source)) {
            val ua = source.userAgent?.takeIf { ua -> !ua.isBlank() } ?: DEFAULT_USER_AGENT
            val streamUrl = streamValidator.resolveStreamUrl(source, download.url, true, episodeNumber)
            return Pair(streamUrl, ua)
        }
        return Pair(download.url, LIBVLC_USER_AGENT)
    }

    suspend fun cancel(id: Long) {
        // Mark the id first, so that a download whose job is not registered yet is still seen as cancelled.
        cancelledIds.add(id)
        // Without a registered job the mark alone is enough, since runSync skips or cancels marked
        // ids.
        val job = activeJobs.remove(id) ?: return
        job.cancel(null)
        // Return after the coroutine is actually gone, not just marked cancelled.
        job.join()
    }

    suspend fun downloadWithRetry(id: Long, progressCallback: ProgressReporter) {
        // A download id with no stored row ends the call without any status change.
        val download = performSuspending(updater.db, true, false) { connection ->
            updater.findById(connection, id)
        } ?: return
        val destination = download.path?.let(::File)
        val parent = destination?.parentFile
        // A missing parent directory is created first; no path or no parent counts as not
        // writable.
        val writable = parent?.let { directory ->
            if (!directory.exists()) runCatching { directory.mkdirs() }
            directory.isDirectory && directory.canWrite()
        } ?: false
        if (destination == null || !writable) {
            Log.w(TAG, "download target unavailable id=$id path=${download.path}")
            updater.updateProgress(id, DownloadStatus.FAILED, 0L, download.size, System.currentTimeMillis())
            return
        }
        // A zero-length leftover is removed, so the first attempt starts on a fresh file.
        if (destination.exists() && destination.length() == 0L) runCatching { destination.delete() }

        var attempt = 0
        val maxRetries = 3
        // Failed attempts wait 2 s after the first and 4 s after the second; the third failure
        // marks FAILED. Each attempt reads the file length again, so retries resume.
        while (kotlinx.coroutines.currentCoroutineContext().isActive) {
            attempt++
            val ok = try {
                downloadFile(id, download, destination, progressCallback)
            } catch (error: CancellationException) {
                throw error // user cancellation, not a retryable failure
            } catch (error: Exception) {
                Log.w(TAG, "download attempt $attempt/$maxRetries failed id=$id: ${error.message}")
                false
            }
            if (ok) return
            if (!kotlinx.coroutines.currentCoroutineContext().isActive) return
            if (attempt >= maxRetries) {
                // The size recorded comes from a fresh read of the row when one exists, otherwise
                // from the row loaded at the start.
                updater.updateProgress(id, DownloadStatus.FAILED, destination.length().coerceAtLeast(0), downloadDao.getById(id)?.size ?: download.size, System.currentTimeMillis())
                return
            }
            delay(attempt * 2000L)
        }
    }

    /**
     * The download queue as DownloadWorker runs it: each pending download in turn (oldest first),
     * each as a job in [activeJobs] so that [cancel] can stop it, until no pending download is
     * left. Every progress report goes to [SyncState] and then to [onUpdate].
     */
    suspend fun runSync(onUpdate: () -> Unit) {
        // Any reported value triggers onUpdate, but only DownloadProgress values reach SyncState.
        val reporter = object : ProgressReporter {
            override fun invoke(value: Any?): Any? {
                if (value is DownloadProgress) SyncState.publish(value)
                onUpdate()
                return Unit
            }
        }
        // Each download runs at most once per call; a cancelled one is skipped.
        val tried = HashSet<Long>()
        kotlinx.coroutines.coroutineScope {
            while (isActive) {
                // The pending list is queried again on each pass, so downloads added during the
                // run are picked up; tried keeps a download that stays pending after failing from
                // being run again.
                val next = downloadDao.getPending().firstOrNull { it.id !in tried && it.id !in cancelledIds } ?: break
                tried.add(next.id)
                val job = launch(start = kotlinx.coroutines.CoroutineStart.LAZY) {
                    downloadWithRetry(next.id, reporter)
                }
                activeJobs[next.id] = job
                // A cancel that came between the query and the registration stops the job unstarted.
                if (next.id in cancelledIds) job.cancel() else job.start()
                job.join()
                // The two-argument remove only drops the entry if it still holds this job.
                activeJobs.remove(next.id, job)
            }
        }
    }

    companion object {
        private const val TAG = "DownloadManager"
        private const val LIBVLC_USER_AGENT = "VLC/3.0.20 LibVLC/3.0.20"
        private const val DEFAULT_USER_AGENT = "Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 4 rev: 2721 Safari/533.3"
    }
}
