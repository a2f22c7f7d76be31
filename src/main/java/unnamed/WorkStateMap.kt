package unnamed

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import tv.own.owntv.core.model.MediaType
import tv.own.owntv.core.sync.work.CatalogSyncWorker
import tv.own.owntv.core.sync.work.SyncKeys

/**
 * The sync progress of a source from the WorkInfos of its catalog sync work (the source row
 * watches the tag "catalog-sync-source-<id>"): a running sync gives its percent and the content
 * type being fetched, a queued or blocked one a [SyncRunning] with no total yet, and otherwise
 * [SyncIdle]. [kind] 0 is the only form the callers use.
 */
class WorkStateMap(private val upstream: Flow<*>, private val kind: Int) : Flow<SyncProgress> {
    override suspend fun collect(collector: FlowCollector<SyncProgress>) {
        upstream.map { infos -> progressOf(infos as? List<*>) }.collect(collector)
    }

    companion object {
        @JvmStatic
        fun progressOf(infos: List<*>?): SyncProgress {
            val work = infos.orEmpty().filterIsInstance<WorkInfo>()
            work.firstOrNull { it.state == WorkInfo.State.RUNNING }?.let { info ->
                val type = info.progress.getString(CatalogSyncWorker.KEY_TYPE)
                    ?.let { name -> MediaType.entries.firstOrNull { it.name == name } } ?: MediaType.LIVE
                return SyncRunning(type, info.progress.getInt(SyncKeys.KEY_PROGRESS, 0), 100)
            }
            if (work.any { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.BLOCKED }) {
                return SyncRunning(MediaType.LIVE, 0, 0)
            }
            return SyncIdle
        }
    }
}
