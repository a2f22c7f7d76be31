package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/**
 * Saves a source from the source form (SourceCreateAction) and syncs it, while [state] shows the
 * source's name as being created; [state] goes back to null when it is done. A source that the
 * form edits ([Channel.id] above 0) is stored as a new row that takes over the old row's profiles,
 * content rows and user data (SourceStore.saveIdMapping); the old row is then removed. The sync
 * runs through [SourceRepository2.syncSource], which keeps favourites, history and progress.
 *
 * AddSourceAction's form (the setup wizard's, with SetupViewModel, the form fields and the three
 * sync scope choices) is not here: SetupViewModel is not written yet.
 */
class SourceCreateCoroutine(
    private val repository: SourceRepository,
    private val source: Channel,
    private val displayName: String,
    private val state: zw3,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val koin = GlobalContext.get()
            val sources = koin.get<SourceRepository2>(SourceRepository2::class, null, null)
            val store = koin.get<SourceStore>(SourceStore::class, null, null)
            val previous = if (source.id > 0L) store.getChannel(source.id) else null
            val saved = sources.updateLastSync(source.id, source.copy(id = 0L, name = displayName))
            if (previous != null) sources.purgeSource(previous)
            repository.logEvent(if (previous != null) "source_edited" else "source_added")
            val result = sources.syncSource(saved, CatalogState(), false, NoProgress)
            Log.i(TAG, "source saved id=${saved.id} replaces=${previous?.id} sync=${result.describe()}")
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "source save failed name=$displayName", e)
        } finally {
            state.value = null
        }
    }

    private object NoProgress : CoroutineResumer {
        override fun invoke(value: Any?): Any? = kotlin.Unit
    }

    private companion object {
        const val TAG = "SourceCreate"
    }
}
