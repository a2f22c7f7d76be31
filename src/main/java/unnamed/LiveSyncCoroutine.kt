/*
 * Runs the live-stream phase of one source's sync. A LivePageHandler is wrapped in a
 * PagedFetchBlock that runs inside coroutineScope, so the call returns only after every child
 * coroutine it started has finished. After that, the page-failure count shared through the
 * AtomicInteger decides the rest: any failure adds a warning to the report and blocks pruning.
 * Pruning also needs a seen-id set and skipPrune to be false.
 */
package unnamed

import android.util.Log
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.coroutineScope
import tv.own.owntv.core.model.MediaType
import tv.own.owntv.core.sync.SyncPhase

/**
 * Syncs the live streams of one source, then prunes items that were not seen,
 * unless pages failed or pruning is disabled.
 */
class LiveSyncCoroutine(
    val manager: SyncManager,
    val context: SyncContext,
    val logPrefix: String,
    val progress: SyncProgressTracker,
    val onProgress: Function2<Any?, Any?, Any?>,
    val counters: IntArray,
    val seenIds: HashSet<String>?,
    val callbacks: SyncCallbacks,
    val failures: AtomicInteger,
    val report: SyncReport,
    val skipPrune: Boolean,
    val source: SyncSource,
    val liveState: LiveSyncState,
    val parser: StreamParser,
    val categories: List<Any?>,
    val writer: StreamWriter,
    val pendingItems: ArrayList<Any?>,
    val categoryMap: Map<Any?, Any?>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val pageHandler = LivePageHandler(
            manager, parser, logPrefix, categories, source, writer, pendingItems, categoryMap, context, failures, null,
        )
        coroutineScope(
            PagedFetchBlock(
                1500, pageHandler, logPrefix, SyncPhase.LIVE, counters, context, manager.store, seenIds,
                callbacks.onPage, onProgress, progress, null,
            ),
        )
        // The failure count is read only after coroutineScope has returned, so every page's result
        // has been counted by then.
        if (failures.get() > 0) {
            report.warnings.add(
                SyncWarning(phase = "LIVE", kind = SyncWarningKind.PAGE_FAILURES, count = failures.get()),
            )
        }
        // Without a seen-id set there is nothing to compare against, so no items are removed.
        if (skipPrune || seenIds == null) {
            return
        }
        // A failed page may have left ids out of seenIds, so pruning is done only after a run with
        // no page failures.
        if (failures.get() != 0) {
            Log.i(
                "SyncManager",
                "$logPrefix prune skipped sourceId=${source.id} reason=page_failures failures=${failures.get()}",
            )
            return
        }
        // Removes stored items whose ids were not seen, reporting progress through the callbacks.
        // It is followed by a pass over the live state's kept ids.
        manager.store.pruneMissing(
            logPrefix, source.id, seenIds, report, callbacks.onPruned, callbacks.onPruneProgress,
        )
        manager.store.pruneKept(source.id, MediaType.LIVE, liveState.keptIds, logPrefix, report)
    }
}
