package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import tv.own.owntv.core.database.RoomDao
import tv.own.owntv.core.model.MediaType

/** DAO of `OwnTVDatabase` for `categories`. Koin binds it as [EpisodeCache]. */
open class CategoryDaoImpl(db: RoomDatabase) : RoomDao(db), EpisodeCache {

    override suspend fun clear(sourceId: Long, mediaType: MediaType) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM categories WHERE sourceId = ? AND mediaType = ?").use { st ->
                st.bindLong(1, sourceId)
                st.bindText(2, mediaType.name)
                st.step()
            }
        }
    }
}
