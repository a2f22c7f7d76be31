package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.core.model.MediaType
import tv.own.owntv.core.settings.SettingsRepository

/**
 * The More screen's state: the active profile's favourite and history counts per content type,
 * kept up to date with the `favorites` and `watch_history` tables.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class MoreViewModel(
    private val database: OwnTVDatabase,
    private val settings: SettingsRepository,
) : ViewModel() {

    @JvmField
    val favoriteCounts: StateFlow<TabCounts> = countsOf("favorites")

    @JvmField
    val historyCounts: StateFlow<TabCounts> = countsOf("watch_history")

    private fun countsOf(table: String): StateFlow<TabCounts> =
        settings.activeProfileId
            .flatMapLatest { profileId -> observeCounts(database, table, profileId) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, TabCounts())

    companion object {
        /**
         * Rows of [table] per media type for one profile whose item still exists in one of the
         * profile's sources (the rows that the page's list shows, UserDataItems); episodes count with nothing.
         */
        fun observeCounts(db: RoomDatabase, table: String, profileId: Long): Flow<TabCounts> =
            createFlow(db, false, arrayOf(table, "channels", "movies", "series", "profile_sources")) { connection ->
                val linked = "sourceId IN (SELECT sourceId FROM profile_sources WHERE profileId = ?)"
                // table is one of two fixed names; the profile id is bound.
                connection.prepare(
                    "SELECT mediaType, COUNT(*) FROM $table WHERE profileId = ? AND (" +
                        "(mediaType = 'LIVE' AND itemId IN (SELECT id FROM channels WHERE $linked)) OR " +
                        "(mediaType = 'MOVIE' AND itemId IN (SELECT id FROM movies WHERE $linked)) OR " +
                        "(mediaType = 'SERIES' AND itemId IN (SELECT id FROM series WHERE $linked))) GROUP BY mediaType"
                ).use { st ->
                    for (i in 1..4) st.bindLong(i, profileId)
                    var live = 0
                    var movies = 0
                    var series = 0
                    while (st.step()) {
                        val count = st.getLong(1).toInt()
                        when (MediaTypeConverter.fromString(st.getText(0))) {
                            MediaType.LIVE -> live = count
                            MediaType.MOVIE -> movies = count
                            MediaType.SERIES -> series = count
                            MediaType.EPISODE -> {}
                        }
                    }
                    TabCounts(live, movies, series)
                }
            }
    }
}
