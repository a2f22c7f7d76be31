package tv.own.owntv.core.sync.work

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.io.IOException
import unnamed.CatalogState
import unnamed.SourceRepository2
import unnamed.SourceStore
import unnamed.SyncResult
import unnamed.SyncRunning
import unnamed.describe
import unnamed.CoroutineResumer

/**
 * The playlist sync of one source as background work (unique work "catalog-sync-<id>", tag
 * "catalog-sync-source-<id>"; built by KoinWorkerFactory): runs [SourceRepository2.syncSource]
 * for the source over the scope of its input, which keeps the source's favourites, history and
 * progress, and reports its progress (percent, and the content type being fetched) for the
 * source's row. A network fault is retried twice.
 */
class CatalogSyncWorker(
    context: Context,
    params: WorkerParameters,
    private val store: SourceStore,
    private val repository: SourceRepository2,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val sourceId = inputData.getLong(SyncKeys.KEY_SOURCE_ID, Long.MIN_VALUE)
        if (sourceId == Long.MIN_VALUE) return Result.failure()
        val reason = inputData.getString(KEY_REASON)
        val source = store.getChannel(sourceId)
            ?: return Result.failure(workDataOf(KEY_ERROR to "no source $sourceId"))
        val scope = CatalogState(
            inputData.getBoolean(KEY_LIVE, true),
            inputData.getBoolean(KEY_MOVIES, true),
            inputData.getBoolean(KEY_SERIES, true),
        )
        // An automatic refresh keeps a content type's rows when the provider answers with nothing.
        val background = reason == REASON_AUTO_REFRESH
        setProgress(workDataOf(SyncKeys.KEY_PROGRESS to 0))
        val onProgress = object : CoroutineResumer {
            override fun invoke(value: Any?): Any? {
                if (value is SyncRunning) {
                    val percent = if (value.total <= 0) 0 else value.done * 100 / value.total
                    setProgressAsync(workDataOf(SyncKeys.KEY_PROGRESS to percent, KEY_TYPE to value.type.name))
                }
                return kotlin.Unit
            }
        }
        val result = try {
            repository.syncSource(source, scope, background, onProgress)
        } catch (e: IOException) {
            Log.w(TAG, "catalog sync sourceId=$sourceId failed (attempt $runAttemptCount)", e)
            return if (runAttemptCount < 2) Result.retry() else Result.failure(workDataOf(KEY_ERROR to e.toString()))
        }
        Log.i(TAG, "catalog sync sourceId=$sourceId reason=$reason known=${inputData.getInt(KEY_KNOWN_ITEMS, 0)} result=${result.describe()}")
        return when (result) {
            is SyncResult.Success -> Result.success(
                workDataOf(
                    KEY_ADDED to result.stats.added,
                    KEY_REMOVED to result.stats.removed,
                    KEY_FAILED to result.stats.failed,
                ),
            )
            is SyncResult.Error -> Result.failure(workDataOf(KEY_ERROR to (result.message ?: "sync failed")))
            else -> Result.success()
        }
    }

    companion object {
        private const val TAG = "CatalogSyncWorker"
        const val KEY_REASON = "reason"
        /** The reason of the auto-refresh's syncs. */
        const val REASON_AUTO_REFRESH = "auto_refresh"
        const val KEY_LIVE = "live"
        const val KEY_MOVIES = "movies"
        const val KEY_SERIES = "series"
        const val KEY_KNOWN_ITEMS = "knownItems"
        const val KEY_TYPE = "type"
        const val KEY_ERROR = "error"
        const val KEY_ADDED = "added"
        const val KEY_REMOVED = "removed"
        const val KEY_FAILED = "failed"

        /** The tag that the source's row watches ("catalog-sync-source-<id>"). */
        @JvmStatic
        fun tag(sourceId: Long): String = "catalog-sync-source-$sourceId"

        @JvmStatic
        fun workName(sourceId: Long): String = "catalog-sync-$sourceId"

        /**
         * Queues the sync of the source over [scope] (needs a network); [knownItems] is the number
         * of rows stored for it now (for the log). Work already queued for the source stays
         * ([ExistingWorkPolicy.KEEP]) unless [policy] says otherwise.
         */
        @JvmStatic
        @JvmOverloads
        fun enqueue(
            context: Context,
            sourceId: Long,
            reason: String,
            scope: CatalogState,
            knownItems: Int,
            policy: ExistingWorkPolicy = ExistingWorkPolicy.KEEP,
        ) {
            val input: Data = workDataOf(
                SyncKeys.KEY_SOURCE_ID to sourceId,
                KEY_REASON to reason,
                KEY_LIVE to scope.a,
                KEY_MOVIES to scope.b,
                KEY_SERIES to scope.c,
                KEY_KNOWN_ITEMS to knownItems,
            )
            val request = OneTimeWorkRequest.Builder(CatalogSyncWorker::class.java)
                .setInputData(input)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .addTag("catalog-sync")
                .addTag(tag(sourceId))
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(workName(sourceId), policy, request)
        }
    }
}
