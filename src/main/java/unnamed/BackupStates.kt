package unnamed

import java.io.File

/** State of the add, sync and backup-restore flows that SyncManager publishes. */
interface BackupState

/** Nothing running. */
object IdleState : BackupState

/** A sync or restore is running. */
object LoadingState : BackupState

/**
 * The backup needs a password: [wrongPassword] the one given was refused, [encrypted] the whole
 * file is sealed with it.
 */
class PasswordPrompt @JvmOverloads constructor(
    @JvmField val file: File,
    @JvmField val wrongPassword: Boolean = false,
    @JvmField val encrypted: Boolean = false,
) : BackupState

/** A flow ended with an error; [reason] tells which. */
class SyncStarted(@JvmField val reason: ErrorState) : BackupState

/** Why a flow failed. */
interface ErrorState

/** A failure described by text. */
class ErrorText(@JvmField val text: String) : ErrorState

/** The file is not a backup this app can read. */
object InvalidBackup : ErrorState

/** The restore failed for another reason than the password. */
object SyncAction : ErrorState
