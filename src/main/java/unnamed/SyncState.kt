package unnamed

import androidx.work.ListenableWorker
import androidx.work.workDataOf

/**
 * The progress of a download run as the worker publishes it: [publish] keeps the latest
 * [DownloadProgress] that the queue reported, [update] hands it to the worker's progress data
 * (bytes, total, title), which observers of the work read.
 */
class SyncState {
    fun update(worker: ListenableWorker) {
        val progress = latest ?: return
        worker.setProgressAsync(
            workDataOf(KEY_BYTES to progress.bytes, KEY_TOTAL to progress.total, KEY_TITLE to progress.title),
        )
    }

    companion object {
        const val KEY_BYTES = "bytes"
        const val KEY_TOTAL = "total"
        const val KEY_TITLE = "title"

        @Volatile
        var latest: DownloadProgress? = null
            private set

        @JvmStatic
        fun publish(progress: DownloadProgress) {
            latest = progress
        }
    }
}
