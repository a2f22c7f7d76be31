package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.core.settings.SettingsRepository

/** The More screen's "Clear history": removes the active profile's watch history. */
object HistoryClearing {
    /** Clears the active profile's watch history in [owner]'s scope. */
    @JvmStatic
    fun launchClear(owner: ViewModel, database: OwnTVDatabase, settings: SettingsRepository): Job =
        owner.viewModelScope.launch {
            clearWatchHistory(database, settings.activeProfileId.first())
        }

    /** Deletes [profileId]'s rows of watch_history in a write transaction (observers are told). */
    suspend fun clearWatchHistory(db: RoomDatabase, profileId: Long): Int =
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM watch_history WHERE profileId = ?").use { st ->
                st.bindLong(1, profileId)
                st.step()
            }
            ActionResult.countChanges(connection)
        }
}
