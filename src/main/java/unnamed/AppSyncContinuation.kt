/*
 * Stores toggle and list settings through preference stores and repositories, runs a repeating
 * watchlist sync, and starts a manual catalog resync with a report. Each function is a small
 * suspend step that reads one repository or preference store from the object passed in and writes
 * one change through it. Several of them rethrow CancellationException so that cancelling the
 * calling coroutine is not mistaken for a save failure.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.widget.Toast
import kotlinx.coroutines.delay
import show.madar.owntv.R
import tv.own.owntv.core.model.MediaType
import tv.own.owntv.core.nav.MainSection
import tv.own.owntv.core.settings.SettingsRepository.ExternalPlayerSection
import java.util.Collections
import java.util.concurrent.CancellationException

internal suspend fun saveToggleForId(preferences: AppPreferences, idState: ValueState, enabled: Boolean) {
    // The cast accepts any Number, such as Int or Long, and widens it to Long; a non-numeric value
    // throws ClassCastException.
    preferences.setEnabledForId((idState.value as Number).toLong(), enabled)
}

internal suspend fun setAutoplayEnabled(locator: KoinRegistry, enabled: Boolean) {
    val app = locator.get(Context::class, null) as Context
    try {
        // Writes a single-entry map, so only the autoplayNext key changes.
        MadarBridgeServer.getInstance(app).preferenceStore.putAll(Collections.singletonMap("autoplayNext", enabled))
    } catch (error: CancellationException) {
        throw error
    } catch (ignored: Exception) {
        // Duration 1 is Toast.LENGTH_LONG; the failure is shown but not rethrown.
        Toast.makeText(app, R.string.madar_preference_save_failed, 1).show()
    }
}

internal suspend fun fetchProfilesForSession(session: CoroutineScope2, paths: ArrayList<Any?>, enabled: Boolean) {
    // Both selection updates target the active profile and the current media type; this one passes
    // the path list with 3, while the next passes one id with 1.
    session.catalogRepository.updateSelection(session.profiles.activeProfile.value.id, session.mediaType.value as MediaType, SelectionUpdate(enabled, paths, 3))
}

internal suspend fun fetchProfileForSession(session: CoroutineScope2, id: String, enabled: Boolean) {
    session.catalogRepository.updateSelection(session.profiles.activeProfile.value.id, session.mediaType.value as MediaType, SelectionUpdate(enabled, id, 1))
}

internal suspend fun resolveRecordSync(session: CoroutineScope3, record: EpgSettings, enabled: Boolean) {
    session.preferences.setEpgSourceEnabled(record.id, enabled)
}

internal suspend fun loadPlaylist(queue: PlaybackQueue, preview: LivePreviewEngine, useQueue: Boolean): List<*> {
    return if (useQueue) queue.loadItems() else preview.loadItems()
}

internal suspend fun restoreAudioAfterDelay(holder: BooleanState2Holder, enabled: Boolean) {
    // Waits 80 ms before applying the chosen value; any Throwable from the call is swallowed.
    delay(80L)
    try {
        as1.a(if (enabled) holder.enabledValue else holder.disabledValue)
    } catch (ignored: Throwable) {
    }
}

// Retries the watchlist sync every 30 seconds; failures other than cancellation are only logged.
internal suspend fun watchlistSyncLoop(sync: SyncRepository, enabled: Boolean) {
    while (true) {
        // Because enabled never changes inside the loop, true returns at once, and false loops
        // until the coroutine is cancelled.
        if (enabled) return
        runCatching { sync.syncWatchlist() }.onFailure { error ->
            if (error is CancellationException) throw error
            Log.w("MADAR", "Watchlist sync deferred")
        }
        delay(30_000L)
    }
}

internal suspend fun setConnectionTypes(db: RoomDb, enabled: Boolean, types: Array<String>) {
    val manager = db.connectionManager
    manager.connectionPool.useConnection(false, SuspendTask(db, enabled, types, null))
}

internal suspend fun manualResync(stream: StreamRepository, channel: Channel, clean: Boolean) {
    val catalog = stream.catalogSync.resync(channel.id)
    // The reported change count is the sum of the three catalog counts; for example, 2 added, 3
    // updated and 1 removed report 6.
    stream.syncReporter.report(channel.id, if (clean) "manual_clean_resync" else "manual_resync", CatalogState(channel.liveState, channel.movieState, channel.seriesState), catalog.added + catalog.updated + catalog.removed, clean = clean)
}

internal suspend fun saveExternalPlayerSection(stream: StreamRepository, section: ExternalPlayerSection, enabled: Boolean) {
    stream.preferences.setExternalPlayerSectionEnabled(section, enabled)
}

internal suspend fun saveInterfaceSection(stream: StreamRepository, enabled: Boolean, section: InterfaceSection) {
    stream.preferences.setInterfaceSectionEnabled(enabled, section)
}

internal suspend fun syncMainSections(stream: StreamRepository, section: MainSection, enabled: Boolean) {
    val current = FlowAwaiter.awaitFirst(stream.mainSections) as Set<MainSection>
    // Set arithmetic makes adding a present section or removing an absent one a no-op; for
    // example, {A, B} with B disabled gives {A}.
    val next = if (enabled) current + section else current - section
    // Persists enum names instead of MainSection values.
    val selected = next.map(MainSection::name).toSet()
    stream.preferences.setMainSections(selected)
}
