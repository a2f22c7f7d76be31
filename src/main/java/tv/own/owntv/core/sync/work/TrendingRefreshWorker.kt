/*
 * Refreshes trending data for one source and publishes the outcome through the catalog store's
 * shared values. The source is first added to the pending builds, then refreshed with progress
 * reporting. Any failure other than cancellation falls back to the repository's fallback state.
 * The pending entry is then cleared, and a status is published unless the state is Idle or
 * Loading.
 */
package tv.own.owntv.core.sync.work

import android.content.Context
import android.os.SystemClock
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import unnamed.CatalogEntry
import unnamed.CatalogStore
import unnamed.SourceDao
import unnamed.Outcomes
import unnamed.RefreshState
import unnamed.RefreshStatus
import unnamed.SourceStore
import unnamed.TrendingRepository

/**
 * Background runner for the "Now Trending" data. It refreshes the data through
 * [TrendingRepository] and records the outcome in [CatalogStore]'s in-process status store.
 */
class TrendingRefreshWorker(
    context: Context,
    parameters: WorkerParameters,
    private val trendingRepository: TrendingRepository,
    private val playlistSource: SourceStore,
    private val catalogStore: CatalogStore,
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        val sourceId = inputData.getLong(SyncKeys.KEY_SOURCE_ID, -1L)
        // The default of -1 means an absent key ends the work as success without touching the
        // store.
        if (sourceId < 0) return Result.success()
        val force = inputData.getBoolean("force", false)
        // Falls back to the name "Playlist" when the lookup returns null.
        val sourceName = (playlistSource as SourceDao).getChannel(sourceId)?.name ?: "Playlist"

        // Mark the source as pending a trending build before the refresh runs.
        catalogStore.pendingBuilds.value =
            catalogStore.pendingBuilds.value + (sourceId to CatalogEntry(sourceId, sourceName))
        Log.i(
            "TrendingRefreshWorker",
            "sourceId=$sourceId catalog sync finished; building Now Trending force=$force",
        )

        val result = runCatching {
            // Each progress value carries the source id so observers can tell which source the
            // percentage belongs to.
            trendingRepository.refresh(sourceId, force = force) { percent ->
                setProgressAsync(workDataOf(SyncKeys.KEY_SOURCE_ID to sourceId, SyncKeys.KEY_PROGRESS to percent))
            }
        }.onFailure {
            // runCatching also catches cancellation, so it is rethrown here to let the worker stop
            // when cancelled.
            if (it is CancellationException) throw it
            Log.w("TrendingRefreshWorker", "Unexpected refresh failure sourceId=$sourceId; preserving snapshot", it)
        }.getOrElse { trendingRepository.fallback(sourceId) }

        Log.i(
            "TrendingRefreshWorker",
            "Finished sourceId=$sourceId outcome=${Outcomes.describe(result)}",
        )

        // Only a Stale result supplies the count and stale flag; every other outcome publishes 0
        // and false.
        val stale = result as? RefreshState.Stale
        when (result) {
            RefreshState.Idle, RefreshState.Loading ->
                catalogStore.pendingBuilds.value = catalogStore.pendingBuilds.value - sourceId
            else -> {
                // The entry is read before removal because its counts feed the status; if it is
                // gone, every count becomes 0.
                val entry = catalogStore.pendingBuilds.value[sourceId]
                catalogStore.pendingBuilds.value = catalogStore.pendingBuilds.value - sourceId
                catalogStore.lastRefresh.value = RefreshStatus(
                    sourceId,
                    sourceName,
                    stale?.count ?: 0,
                    stale?.stale ?: false,
                    result is RefreshState.Cached,
                    entry?.processedCount ?: 0,
                    entry?.totalCount ?: 0,
                    entry?.matchedCount ?: 0,
                    entry?.skippedCount ?: 0,
                    SystemClock.elapsedRealtime(),
                )
            }
        }
        // Success is returned for every outcome, so the work is never retried.
        return Result.success()
    }
}
