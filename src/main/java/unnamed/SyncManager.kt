/*
 * Coordinates channel syncs, source additions and backup restores around one active remote item,
 * and reports each through the state and progress flows. The item id is set by registerItem, or
 * created on demand by ensureActiveId. That id is used to link channels in the store, is passed to
 * createChannel and is refreshed in the scheduler after a sync. performSync and addSource set
 * LoadingState, forward taskRunner progress updates into progress, and finish in a success, error
 * or idle state. Backup import checks encryption and inspection before restoreBackup verifies
 * every section.
 */
package unnamed

import tv.own.owntv.core.settings.SettingsRepository
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import tv.own.owntv.core.backup.BackupManager.Section

internal class SyncManager(
    private val remote: Scheduler,
    private val store: SourceStore,
    private val taskRunner: SourceRepository2,
    private val backupRepository: BackupSerializer,
    private val clock: SettingsRepository,
    private val network: NetworkMonitor,
    private val localSource: PreferenceStore,
    private val scheduler: LibraryRepository,
    private val analytics: SourceRepository,
    private val settings: Settings,
) {

    /**
     * Starts as IdleState; reset restores it, and a cancelled sync or add sets it again.
     */
    private val _state: MutableStateFlow<BackupState> = MutableStateFlow(IdleState)
    val state: StateFlow<BackupState> = _state.asStateFlow()

    private val _progress: MutableStateFlow<SyncProgress?> = MutableStateFlow(null)
    val progress: StateFlow<SyncProgress?> = _progress.asStateFlow()

    private var running = false

    /** Id of the remote item; `-1` until one is registered. */
    private var activeId = -1L
    /**
     * Name from the last registerItem call, reused by ensureActiveId when it must create the item
     * itself; empty until registerItem runs.
     */
    private var currentKey = ""

    /** Channels linked to other remote items but not to the active one. */
    suspend fun collectActiveEntries(): List<Channel> {
        // Other candidate items are those with no target, excluding the active one. Example: items
        // 1 and 2 have no target, item 3 has one, and activeId is 1, so otherIds is {2}.
        val otherIds = remote.getItems().filter { it.target == null && it.id != activeId }.map { it.id }.toSet()
        if (otherIds.isEmpty()) return emptyList()
        val links = store.getLinks()
        val foreign = links.filter { it.ownerId in otherIds }.map { it.channelId }.toSet()
        val own = links.filter { it.ownerId == activeId }.map { it.channelId }.toSet()
        // A channel linked to both item 2 and the active item is dropped; one linked only to item
        // 2 is kept.
        val exclusive = foreign - own
        return store.getChannels().filter { it.id in exclusive }
    }

    fun reset() {
        _state.value = IdleState
        _progress.value = null
    }

    suspend fun awaitReady(): Long? {
        // Only waits when an item is registered; a negative first value from the flow becomes
        // null.
        if (activeId > 0L) clock.delay(activeId)
        return clock.flow.first().takeIf { it >= 0L }
    }

    suspend fun registerItem(
        kind: Int,
        name: String,
        url: String?,
        flag: Boolean,
    ): Long {
        currentKey = name
        // A null or blank url gives a null token; otherwise the url is hashed.
        val token = url?.takeUnless { it.isBlank() }?.let { ChunkHasher.hash(it) }
        val item = RemoteItem(name = name, kind = kind, flag = flag, token = token)
        // Each call replaces activeId, so later syncs link to the newest item.
        activeId = remote.add(item)
        return activeId
    }

    /**
     * Creates a kind 0, unflagged item named currentKey on first need; later calls return the
     * stored id since it is then positive.
     */
    private suspend fun ensureActiveId(): Long {
        if (activeId > 0L) return activeId
        activeId = remote.add(RemoteItem(name = currentKey, kind = 0, flag = false))
        return activeId
    }

    /** Runs even when the calling coroutine was cancelled. */
    private suspend fun notifyEntry(channel: Channel?) {
        if (channel != null) {
            // NonCancellable lets notify finish even when called from the cancellation handlers
            // below.
            withContext(NonCancellable) { store.notify(channel) }
        }
    }

    suspend fun performSync(ids: Set<Long>) {
        _state.value = LoadingState
        _progress.value = null
        try {
            val id = activeId.takeIf { it > 0L } ?: ensureActiveId()
            for (sourceId in ids) {
                // Links are written before any sync, so they stay even if a later step fails.
                store.insertLink(SourceLink(id, sourceId))
            }
            // Ids with no matching channel in the store are linked but not synced.
            val channels = store.getChannels().filter { ids.contains(it.id) }
            var stats = SyncStats(0, 0, 0, 0)
            val items = ArrayList<SyncItem>()
            var error: String? = null
            for (channel in channels) {
                when (val result = taskRunner.sync(channel) { _progress.value = it }) {
                    is TaskSuccess -> {
                        val added = localSource.rebuild(channel, false)
                        // Per-channel counts are summed field by field, e.g. (2,1,0,0) plus
                        // (3,0,1,0) gives (5,1,1,0).
                        stats = SyncStats(
                            stats.added + added.added,
                            stats.updated + added.updated,
                            stats.removed + added.removed,
                            stats.failed + added.failed,
                        )
                        items.addAll(result.items)
                    }
                    is TaskError -> error = result.message
                    TaskSkipped -> Unit
                }
            }
            // Refresh failures are ignored, but cancellation is rethrown so the outer handler
            // resets both flows.
            try {
                scheduler.refresh(id, false)
            } catch (e: CancellationException) {
                throw e
            } catch (ignored: Throwable) {
            }
            _state.value = if (error != null) {
                SyncStarted(ErrorText(describeError(error, network.isOnline())))
            } else {
                SyncSuccessState(stats = stats, items = items)
            }
        } catch (e: CancellationException) {
            _state.value = IdleState
            _progress.value = null
            throw e
        } catch (e: Exception) {
            // Other failures show an error state and leave progress at its last value.
            _state.value = SyncStarted(ErrorText(describeError(e.message, network.isOnline())))
        }
    }

    suspend fun addSource(
        source: SourceInput,
        requested: ContentSelection,
        available: ContentSelection,
        partial: Boolean,
        requireNetwork: Boolean,
        createChannel: suspend (Long) -> Channel,
    ) {
        _state.value = LoadingState
        _progress.value = null
        var channel: Channel? = null
        try {
            // Offline with requireNetwork stops before any item or channel is created.
            if (requireNetwork && !network.isOnline()) {
                _state.value = SyncStarted(ErrorText(describeError(null, false)))
                return
            }
            val id = activeId.takeIf { it > 0L } ?: ensureActiveId()
            val created = createChannel(id)
            channel = created
            // A channel that was never synced counts as fresh; rebuild receives this flag.
            val fresh = created.syncedAt == null
            // The selection is what was available but not requested; when not partial it is all
            // false, so hasAny is false.
            val selection = if (partial) available.subtract(requested) else ContentSelection(false, false, false)
            clock.saveSource(created.id, source)
            when (val result = taskRunner.sync(created, requested) { _progress.value = it }) {
                is TaskSuccess -> {
                    val stats = localSource.rebuild(created, fresh)
                    // The channel is re-read after rebuild, falling back to the created one if the
                    // store has none.
                    val updated = store.getChannel(created.id) ?: created
                    if (partial) {
                        val remainder = available.subtract(requested)
                        if (remainder.hasAny()) {
                            analytics.logSelection(created.id, "add_remainder", remainder, notify = false)
                        }
                    }
                    // fresh_add is logged only for a fresh channel with no remaining selection.
                    if (fresh && !selection.hasAny()) {
                        analytics.logEvent("fresh_add")
                    }
                    _state.value = SyncSuccessState(
                        stats = stats,
                        items = result.items,
                        selection = selection,
                        channel = updated,
                    )
                    // Runs after the success state is set; a cancellation here reaches the outer
                    // handler, which replaces that state with IdleState.
                    runCatching { scheduler.refresh(id, false) }.onFailure { if (it is CancellationException) throw it }
                }
                is TaskError -> {
                    notifyEntry(created)
                    _state.value = SyncStarted(ErrorText(describeError(result.message, network.isOnline())))
                }
                TaskSkipped -> {
                    notifyEntry(created)
                    _state.value = IdleState
                }
            }
        } catch (e: CancellationException) {
            // channel is still null if cancellation came before createChannel returned, and
            // notifyEntry then does nothing.
            notifyEntry(channel)
            _state.value = IdleState
            _progress.value = null
            throw e
        } catch (e: Exception) {
            notifyEntry(channel)
            _state.value = SyncStarted(ErrorText(describeError(e.message, network.isOnline())))
        }
    }

    suspend fun importBackup(file: File): Boolean {
        _state.value = LoadingState
        // An encrypted file skips inspection and goes straight to a password prompt; false means
        // nothing was restored.
        if (backupRepository.isEncrypted(file)) {
            _state.value = PasswordPrompt(file, encrypted = true)
            return false
        }
        // An inspection failure is reported as an invalid backup.
        val info = backupRepository.inspect(file, null).getOrElse {
            _state.value = SyncStarted(InvalidBackup)
            return false
        }
        if (info.needsPassword) {
            _state.value = PasswordPrompt(file)
            return false
        }
        return restoreBackup(file, null)
    }

    suspend fun restoreBackup(file: File, password: String?): Boolean {
        // Every Section is verified, and restoreBackup does not set LoadingState itself.
        val result = backupRepository.verify(file, Section.entries.toSet(), password)
        return result.fold(
            onSuccess = { summary ->
                val ready = password.isNullOrBlank()
                _state.value = SyncSuccessState(
                    restoredCount = summary.count,
                    passwordless = ready,
                    skipped = summary.skipped,
                    partial = summary.partial,
                )
                true
            },
            onFailure = { error ->
                if (error !is BackupAuthException) {
                    // Only BackupAuthException leads back to a password prompt; other failures show a
                    // generic error.
                    _state.value = SyncStarted(SyncAction)
                } else {
                    // Encryption is checked again to fill the prompt's third argument.
                    val encrypted = backupRepository.isEncrypted(file)
                    _state.value = PasswordPrompt(file, true, encrypted)
                }
                false
            },
        )
    }
}
