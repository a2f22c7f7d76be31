package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import tv.own.owntv.core.backup.BackupManager
import java.io.File
import kotlin.coroutines.Continuation

/**
 * The setup wizard's restore of a backup file (the IMPORT_BACKUP step): every section of [file] is
 * restored through the Koin [BackupSerializer], then [onDone] is called with whether it succeeded.
 * A file that needs a password (sealed, or with encrypted secrets) is not restored here and reports
 * false. [completion] and [variant] are the coroutine form that the callers build it in.
 */
class ImportBackupCoroutine(
    val viewModel: SetupViewModel,
    val file: File,
    val onDone: CoroutineResumer,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val backup = GlobalContext.get().get<BackupSerializer>()
        val restored = runCatching {
            val info = backup.inspect(file, null).getOrThrow()
            if (info.needsPassword) throw BackupAuthException("Backup needs a password")
            backup.verify(file, BackupManager.Section.entries.toSet(), null).getOrThrow()
        }
        restored.onFailure { Log.w("BackupManager", "Setup restore failed: " + it.message) }
        onDone.invoke(restored.isSuccess)
    }
}
