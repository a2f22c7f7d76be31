/*
 * Reads and clears a source's provider categories in the `categories` table through Room's
 * connection API. Each method runs its SQL inside performSuspending on a prepared statement that
 * use closes: clear as a write inside a transaction, findAll as a read-only call without one.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import tv.own.owntv.core.database.RoomDao
import tv.own.owntv.core.model.MediaType

/** DAO of `OwnTVDatabase` for `categories`. Koin binds it as [EpisodeCache]. */
open class CategoryDaoImpl(db: RoomDatabase) : RoomDao(db), EpisodeCache {

    override suspend fun clear(sourceId: Long, mediaType: MediaType) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM categories WHERE sourceId = ? AND mediaType = ?").use { st ->
                st.bindLong(1, sourceId)
                // The media type is stored by its enum name, which findAll turns back into a
                // MediaType with valueOf.
                st.bindText(2, mediaType.name)
                st.step()
            }
        }
    }

    /** The source's categories of one media type whose provider ids are among [remoteIds]. */
    suspend fun findAll(sourceId: Long, mediaType: MediaType, remoteIds: List<String>): List<CategoryEntity> {
        // No ids means no rows, so this returns at once without opening a connection.
        if (remoteIds.isEmpty()) return emptyList()
        return performSuspending(db, true, false) { connection ->
            connection.prepare(
                "SELECT * FROM categories WHERE sourceId = ? AND mediaType = ? AND remoteId IN (" +
                    ContentRows.placeholders(remoteIds.size) + ") ORDER BY sortOrder ASC, id ASC"
            ).use { st ->
                st.bindLong(1, sourceId)
                st.bindText(2, mediaType.name)
                // The ids take parameters from 3 on, after sourceId and mediaType; for example,
                // ids ["a", "b"] bind at 3 and 4.
                remoteIds.forEachIndexed { i, id -> st.bindText(i + 3, id) }
                val out = ArrayList<CategoryEntity>()
                while (st.step()) {
                    // Columns are looked up by name on each row. A NULL remoteId stays null, and
                    // sortOrder is read as a Long and narrowed to Int.
                    out.add(
                        CategoryEntity(
                            st.getLong(getColumnIndexOrThrow(st, "id")),
                            st.getLong(getColumnIndexOrThrow(st, "sourceId")),
                            MediaType.valueOf(st.getText(getColumnIndexOrThrow(st, "mediaType"))),
                            getColumnIndexOrThrow(st, "remoteId").let { if (st.isNull(it)) null else st.getText(it) },
                            st.getText(getColumnIndexOrThrow(st, "name")),
                            st.getLong(getColumnIndexOrThrow(st, "sortOrder")).toInt(),
                        )
                    )
                }
                out
            }
        }
    }
}
