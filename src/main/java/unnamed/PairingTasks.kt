package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import java.io.File
import kotlinx.coroutines.CoroutineScope
import tv.own.owntv.core.backup.BackupManager.Section

/**
 * The local-sync pull, as the sync coroutine (ProgramSyncCoroutine2 tag 5) runs it: download the
 * peer's backup into the cache's local-sync folder, import the chosen sections, remember the peer.
 */
internal suspend fun pullFromPeer(session: PairingSession, peer: SyncPeer, sections: Set<*>): Result<ImportSummary> {
    val manager = session.backupManager
    val directory = File(manager.context.cacheDir, "local-sync")
    directory.mkdirs()
    val target = File(directory, "incoming-${System.currentTimeMillis()}.own")
    val summary = try {
        val file = manager.downloader.fetch(peer.host, peer.port, peer.token, target).getOrElse { return Result.failure(it) }
        manager.importer.restore(file, sections).getOrElse { return Result.failure(it) }
    } finally {
        target.delete()
    }
    manager.peerStore.saveSynced(peer.id, peer.host, peer.port, System.currentTimeMillis())
    return Result.success(summary)
}

/**
 * TaskRunner kind 8's block (kind 11): syncs the pending peer's chosen sections, then clears busy
 * (TaskRunner set it before the launch). Plainest form its captures show.
 */
class PendingTaskLambda(
    private val session: PairingSession,
    private val pending: PendingState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = {
            // As the offer's own request does: a failure shows TransferFailed; busy is cleared either way.
            if (pullFromPeer(session, pending.peer, pending.sections).isFailure) {
                session.showMessage(TransferFailed)
            }
            session.setBusy(false)
        }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}

/**
 * TaskRunner kind 4's block (kind 15): syncs a resolved peer with every section (as this device's
 * own offer requests every section). Plainest form its captures show.
 */
class SessionTaskLambda(
    private val session: PairingSession,
    private val service: SyncPeer,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = {
            if (pullFromPeer(session, service, Section.entries.toSet()).isFailure) {
                session.showMessage(TransferFailed)
            }
        }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
