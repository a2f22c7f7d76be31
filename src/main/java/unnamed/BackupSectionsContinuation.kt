/*
 * Drives the pairing session's backup transfer through three suspend functions that all work on
 * its backupManager. One collects the manager's events, one starts a transfer of every backup
 * section, and one collects the transfer state. A continuation class chooses one of the three by
 * an integer kind and runs it as a coroutine block.
 */
package unnamed

import tv.own.owntv.core.backup.BackupManager.Section
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal suspend fun loadBackupSections(viewModel: PairingSession) {
    // Wraps the manager's events; the resulting flow is collected with collector kind 0.
    val api = PeerFlowBlock(viewModel.backupManager.events, null, 14)
    val operation = CoroutineLauncher.create(api)
    operation.collect(BackupStateCollector(viewModel, 0))
}

internal suspend fun requestBackupSections(viewModel: PairingSession) {
    val backup = viewModel.backupManager
    // Requests every Section entry, so the transfer covers all of them.
    val result = backup.startTransfer(8089, Section.entries.toSet())
    if (result.exceptionOrNull() != null) {
        // The busy flag below is cleared on success and on failure alike; only a failure also
        // shows TransferFailed.
        viewModel.showMessage(TransferFailed)
    }
    viewModel.setBusy(false)
}

internal suspend fun watchBackupSections(viewModel: PairingSession) {
    // Uses collector kind 1, unlike the events collector above.
    viewModel.backupManager.transferState.collect(BackupStateCollector(viewModel, 1))
}

/**
 * The suspend block that runs one of the functions above on the view model: 0 loads the found
 * devices, 1 starts this device's offer, 2 follows the offer's state.
 */
class BackupSectionsContinuation(
    private val viewModel: PairingSession,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
    /**
     * The scope argument is not used; the choice depends only on kind.
     */
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, continuation: kotlin.coroutines.Continuation<Unit>): Any? {
        val block: suspend () -> Unit = {
            when (kind) {
                // Any kind other than 0 or 1 falls through to watching the transfer state.
                0 -> loadBackupSections(viewModel)
                1 -> requestBackupSections(viewModel)
                else -> watchBackupSections(viewModel)
            }
        }
        // Starts the block on the caller's thread without a dispatcher, returning
        // COROUTINE_SUSPENDED if it suspends, or its result otherwise.
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
