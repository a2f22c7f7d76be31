package unnamed

import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.core.nav.MainSection

/**
 * The sections that the browse bar shows: the live sections (Live TV, guide) only while some
 * channel is stored, Movies and Series only while movies or series are, the others always.
 * Again whenever the catalog tables change.
 */
class BrowseSectionSource(private val database: OwnTVDatabase) {
    val sections: Flow<Set<MainSection>> =
        createFlow(database, false, arrayOf("channels", "movies", "series")) { connection ->
            fun any(table: String): Boolean =
                connection.prepare("SELECT EXISTS(SELECT 1 FROM $table LIMIT 1)").use { st -> st.step() && st.getLong(0) != 0L }
            val live = any("channels")
            val movies = any("movies")
            val series = any("series")
            MainSection.entries.filterTo(LinkedHashSet()) { section ->
                when (section) {
                    MainSection.LIVE_TV, MainSection.EPG -> live
                    MainSection.MOVIES -> movies
                    MainSection.SERIES -> series
                    else -> true
                }
            }
        }
}
