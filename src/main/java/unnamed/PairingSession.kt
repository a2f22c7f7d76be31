package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tv.own.owntv.core.backup.BackupManager

/** Where the local-sync screen stands with another device. */
sealed interface SessionStatus

/** A device typed in or picked by name and port, not yet resolved. */
class DeviceState(@JvmField val name: String, @JvmField val port: Int) : SessionStatus

/** A device resolved by NSD, ready to sync from. */
class ResolvedPeerState(@JvmField val service: SyncPeer) : SessionStatus

/** A sync from [peer] waiting to be confirmed, with the sections to import. */
class PendingState(@JvmField val peer: SyncPeer, @JvmField val sections: Set<BackupManager.Section>) : SessionStatus

/** A device named by the user (name and port). */
class DiscoveredDevice(@JvmField val name: String, @JvmField val port: Int)

/** Tells whether a pending action must wait (e.g. while a sync is running). */
fun interface StateCheck {
    fun test(): Boolean
}

/** The message shown when this device's offer could not start. */
object TransferFailed

/**
 * The local-sync screen's view model: this device's offer (exports the sections on port 8089 and
 * announces them), the devices found on the LAN, and the chosen device's state.
 */
class PairingSession(@JvmField val backupManager: LocalSyncManager) : ViewModel() {
    /** This device's offer (NSD record, transfer server, offered sections). */
    @JvmField
    val state: ServiceState = backupManager.offer

    /** The running resolve or sync job of the chosen device. */
    @JvmField
    var job: Job? = null

    /** The job that keeps the offer's state in [transfer]. */
    @JvmField
    var pending: Job? = null

    private val _status = MutableStateFlow<SessionStatus?>(null)
    val status: StateFlow<SessionStatus?> = _status.asStateFlow()

    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busy.asStateFlow()

    private val _message = MutableStateFlow<Any?>(null)
    val message: StateFlow<Any?> = _message.asStateFlow()

    @JvmField
    val peers = MutableStateFlow<List<SyncPeer>>(emptyList())

    @JvmField
    val transfer = MutableStateFlow<Any>(TransferIdle)

    init {
        // The page looks for the other devices' offers while it is open; what it finds is kept in [peers].
        backupManager.startDiscovery()
        viewModelScope.launch { loadBackupSections(this@PairingSession) }
    }

    fun current(): SessionStatus? = _status.value

    fun setState(status: SessionStatus?) {
        _status.value = status
    }

    fun setBusy(busy: Boolean) {
        _busy.value = busy
    }

    fun showMessage(message: Any?) {
        _message.value = message
    }

    /** Drops the chosen device: its job is cancelled and the state cleared. */
    fun cancel() {
        job?.cancel(null)
        job = null
        _status.value = null
        _busy.value = false
    }

    override fun onCleared() {
        backupManager.stopDiscovery()
        backupManager.stopTransfer()
    }
}

/** Keeps a flow of the sync manager in the view model: 0 = found devices, 1 = the offer's state. */
class BackupStateCollector(private val viewModel: PairingSession, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            viewModel.peers.value = (value as? List<SyncPeer>).orEmpty()
        } else if (value != null) {
            viewModel.transfer.value = value
        }
    }
}
