package unnamed

import android.util.Log
import org.koin.core.context.GlobalContext

// The manual re-sync of a source from the settings screen (JOBS 3; AppSyncContinuation.kt's
// manualResync): StreamRepository.catalogSync runs it, StreamRepository.syncReporter records it.

/**
 * Re-syncs one source at once (not as background work) through [SourceRepository2.syncSource],
 * so that its favourites, history and progress are kept; the source store and the repository
 * come from Koin (the bindings that CatalogSyncWorker uses).
 */
class CatalogResync {
    /**
     * Re-syncs the content types the source syncs and returns what changed; a missing source or a
     * failed sync counts one failure and changes nothing.
     */
    suspend fun resync(sourceId: Long): SyncStats {
        val koin = GlobalContext.get()
        val store = koin.get<SourceStore>()
        val repository = koin.get<SourceRepository2>()
        val source = store.getChannel(sourceId)
        if (source == null) {
            Log.w(TAG, "resync sourceId=$sourceId: no such source")
            return SyncStats(0, 0, 0, 1)
        }
        val noProgress = object : CoroutineResumer {
            override fun invoke(value: Any?): Any? = kotlin.Unit
        }
        val result = repository.syncSource(source, source.toSyncSource(), false, noProgress)
        Log.i(TAG, "resync sourceId=$sourceId result=${result.describe()}")
        return when (result) {
            is SyncResult.Success -> result.stats
            is SyncResult.Error -> SyncStats(0, 0, 0, 1)
            else -> SyncStats(0, 0, 0, 0)
        }
    }

    private companion object {
        const val TAG = "CatalogResync"
    }
}

/**
 * Records a finished re-sync: a log line and an analytics event named by [reason] (through the
 * app's [Analytics], the binding of its [SourceRepository]).
 */
class SyncReporter {
    fun report(sourceId: Long, reason: String, scope: CatalogState, changed: Int, clean: Boolean) {
        Log.i(
            "SyncReporter",
            "$reason sourceId=$sourceId live=${scope.a} movies=${scope.b} series=${scope.c} changed=$changed clean=$clean",
        )
        runCatching { GlobalContext.getOrNull()?.getOrNull<Analytics>()?.logEvent(reason) }
            .onFailure { Log.w("SyncReporter", "event $reason not logged", it) }
    }
}
