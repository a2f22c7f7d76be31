/*
 * Builds the content index in the background and reports success once the build returns. It logs
 * the reason from the input data and the build time, which is measured with the monotonic clock so
 * wall-clock changes cannot skew it.
 */
package tv.own.owntv.core.sync.work

import android.content.Context
import android.os.SystemClock
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import unnamed.PreferenceStore

class ContentIndexWorker(
    context: Context,
    parameters: WorkerParameters,
    private val indexBuilder: PreferenceStore,
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        // A missing reason key is logged as unknown rather than failing the work.
        val reason = inputData.getString("reason") ?: "unknown"
        val startedAt = SystemClock.elapsedRealtime()
        Log.i(TAG, "Starting content index build reason=$reason")
        indexBuilder.build()
        val durationMs = SystemClock.elapsedRealtime() - startedAt
        Log.i(TAG, "Content index build finished reason=$reason ms=$durationMs")
        return Result.success()
    }

    private companion object {
        private const val TAG = "ContentIndexWorker"
    }
}
