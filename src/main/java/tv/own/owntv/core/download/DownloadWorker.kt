/*
 * Runs a download sync as foreground work. It first promotes the worker to a foreground service,
 * then hands the manager a progress callback and reports success once that sync returns.
 */
package tv.own.owntv.core.download

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import unnamed.DownloadManager
import unnamed.ForegroundFactory
import unnamed.SyncState
import unnamed.foregroundInfo

class DownloadWorker(
    context: Context,
    parameters: WorkerParameters,
    private val repository: DownloadManager,
    private val foregroundFactory: ForegroundFactory,
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        val foreground = foregroundInfo(
            applicationContext,
            null,
            foregroundFactory,
        )
        setForeground(foreground)

        val state = SyncState()
        // The lambda takes no arguments and passes this worker itself to the shared state on each
        // call.
        val onUpdate = { state.update(this) }
        coroutineScope {
            repository.runSync(onUpdate)
        }
        return Result.success()
    }

    companion object
}
