package tv.own.owntv.features.shell

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import tv.own.owntv.core.backup.BackupManager
import tv.own.owntv.features.settings.BackupError
import tv.own.owntv.features.settings.DoneKind
import unnamed.BackupErrorState
import unnamed.BackupExporter
import unnamed.BackupSerializer
import unnamed.CoroutineResumer
import unnamed.SetupViewModel
import unnamed.SourceStore
import unnamed.SyncManager
import java.io.File

/**
 * What the SOURCES, PROFILES and BACKUP tabs (SourcesTab, ProfilesTab, BackupTab) need outside the
 * composer: a wizard model of their own (its SyncManager restores backups as the wizard's does, its
 * scope runs their work) in the activity's ViewModelStore, a new profile, and the backup export.
 */
object SettingsTabsSupport {
    /** The tabs' own SetupViewModel (beside the wizard's, so that neither shows the other's state). */
    @JvmStatic
    fun wizard(activity: ComponentActivity): SetupViewModel =
        ViewModelProvider(activity, factory {
            SetupViewModel(GlobalContext.get().get<SyncManager>(SyncManager::class), GlobalContext.get().get<SourceStore>(SourceStore::class))
        })["settings-tabs", SetupViewModel::class.java]

    private fun factory(create: () -> ViewModel) = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }

    /**
     * A new profile through SyncManager.registerItem (a SyncManager of its own: the one that registers a
     * profile makes it the profile that its later restore activates): [name], no avatar, the kids flag,
     * and the PIN (registerItem keeps its hash; none when blank); its id goes to [onCreated].
     */
    @JvmStatic
    fun addProfile(wizard: SetupViewModel, name: String, pin: String, kids: Boolean, onCreated: CoroutineResumer) {
        val sync = GlobalContext.get().get<SyncManager>(SyncManager::class)
        wizard.viewModelScope.launch {
            onCreated.invoke(sync.registerItem(0, name, pin.ifBlank { null }, kids))
        }
    }

    /**
     * Writes a backup of every profile with [sections] (encrypted with [password] unless blank) to
     * the app's backup folder; [onDone] gets DoneKind.EXPORTED with the file, or BackupErrorState(EXPORT).
     */
    @JvmStatic
    fun export(wizard: SetupViewModel, context: Context, password: String, sections: Set<BackupManager.Section>,
        onDone: CoroutineResumer) {
        wizard.viewModelScope.launch {
            val serializer = GlobalContext.get().get<BackupSerializer>(BackupSerializer::class)
            val result = BackupExporter(serializer, null, password.ifBlank { null }, sections, backupDir(context)).exportBackup()
            onDone.invoke(result.fold({ DoneKind.EXPORTED to it }, { BackupErrorState(BackupError.EXPORT) }))
        }
    }

    /** Where exports go: "backups" in the app's external files folder (its files folder without one). A guess: no file names it. */
    @JvmStatic
    fun backupDir(context: Context): File = File(context.getExternalFilesDir(null) ?: context.filesDir, "backups")
}
