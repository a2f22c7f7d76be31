package unnamed

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The two sync buttons of a source's row in the sources list (CatalogRowContent, kind 1):
 * [kind] 0 is the re-sync, 1 the clean re-sync. The row keeps the focus ([spanState] holds the
 * focused source id). The re-sync runs in [repository]'s viewModelScope as AppSyncContinuation.kt's
 * manualResync does: [StreamRepository.catalogSync] syncs the source (favourites, history and
 * progress kept), [StreamRepository.syncReporter] records it with the changed count. The row's
 * progress comes from the playlist sync work's tag, not from here.
 */
class SourceSyncAction(
    @JvmField val source: Channel,
    @JvmField val index: Int,
    @JvmField val repository: StreamRepository,
    @JvmField val spanState: zw3,
    @JvmField val mapState: zw3,
    @JvmField val kind: Int,
) : ActionHandler {
    override fun invoke(): Any? {
        spanState.value = source.id
        val clean = kind == 1
        repository.viewModelScope.launch {
            try {
                val stats = repository.catalogSync.resync(source.id)
                repository.syncReporter.report(
                    source.id,
                    if (clean) "manual_clean_resync" else "manual_resync",
                    CatalogState(source.liveState, source.movieState, source.seriesState),
                    stats.added + stats.updated + stats.removed,
                    clean = clean,
                )
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("SourceSyncAction", "re-sync of source ${source.id} failed", e)
            }
        }
        return kotlin.Unit
    }
}
