package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import org.koin.core.context.GlobalContext
import tv.own.owntv.core.model.SourceType
import tv.own.owntv.core.settings.SettingsRepository
import tv.own.owntv.core.sync.SyncScopeChoice

/**
 * R8 merged two source-saving blocks into this class; each constructor is one of them.
 *
 * The source form's (SourceCreateAction): saves a source and syncs it, while `state` shows the
 * source's name as being created; `state` goes back to null when it is done. A source that the
 * form edits ([Channel.id] above 0) is stored as a new row that takes over the old row's profiles,
 * content rows and user data (SourceStore.saveIdMapping) and the settings kept under its id
 * (SettingsRepository.moveSource); the old row is then removed. A new source (id 0, the settings' Add) is linked
 * to the active profile. The sync
 * runs through [SourceRepository2.syncSource], which keeps favourites, history and progress.
 *
 * The setup wizard's Stalker form (AddSourceAction): name, portal URL, MAC, serial number, device
 * id, device id 2, signature and EPG URL, the content types and whether the live channels, the
 * series and the movies are synced now or later; the source is added through the wizard's
 * SyncManager for the wizard's profile ([addSetupSource]).
 */
class SourceCreateCoroutine private constructor(
    private val work: suspend (CoroutineScope) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    constructor(
        repository: SourceRepository,
        source: Channel,
        displayName: String,
        state: zw3,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        @Suppress("UNUSED_PARAMETER") kind: Int,
    ) : this({ saveSource(repository, source, displayName, state) })

    // The setup wizard's Stalker form (AddSourceAction).
    constructor(
        viewModel: SetupViewModel,
        name: String,
        url: String,
        mac: String,
        serialNumber: String,
        deviceId: String,
        deviceId2: String,
        signature: String,
        epgUrl: String,
        available: ContentSelection,
        liveScope: SyncScopeChoice,
        seriesScope: SyncScopeChoice,
        moviesScope: SyncScopeChoice,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this({
        viewModel.addSetupSource(
            SourceType.STALKER, name, url, null, null, mac, serialNumber, deviceId, deviceId2, signature, epgUrl, null,
            available, SourceInput(liveScope, seriesScope, moviesScope), false,
        )
    })

    override suspend fun invoke(scope: CoroutineScope) = work(scope)

    private object NoProgress : CoroutineResumer {
        override fun invoke(value: Any?): Any? = kotlin.Unit
    }

    private companion object {
        const val TAG = "SourceCreate"

        suspend fun saveSource(repository: SourceRepository, source: Channel, displayName: String, state: zw3) {
            try {
                val koin = GlobalContext.get()
                val sources = koin.get<SourceRepository2>(SourceRepository2::class, null, null)
                val store = koin.get<SourceStore>(SourceStore::class, null, null)
                val previous = if (source.id > 0L) store.getChannel(source.id) else null
                val saved = sources.updateLastSync(source.id, source.copy(id = 0L, name = displayName))
                // A new source (no previous row) joins the active profile, else no profile would list it (a guess:
                // the first commit links a form's new source nowhere; the wizard links its own to its profile).
                val settings = koin.get<SettingsRepository>(SettingsRepository::class, null, null)
                val profileId = if (previous == null) settings.activeProfileId.first() else -1L
                if (profileId >= 0L) store.insertLink(SourceLink(profileId, saved.id))
                if (previous != null) settings.moveSource(previous.id, saved.id)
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
    }
}
