package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import org.json.JSONArray
import org.json.JSONObject

/**
 * The user data of a source across a re-sync (a singleton of the app module, ValueMapper case 11,
 * built by ProviderA(19); BackupSerializer holds it too). A sync replaces the source's channel,
 * movie and series rows, so their row ids change: [exportUserData] saves the favourites, history,
 * progress, custom order and custom category members that point at the source's items, each with
 * the item's provider id and name, and [relink] points them at the new rows afterwards.
 * Episode rows move to their series' new row ([UserDataRelay]) and keep their ids, so their user data is not exported.
 */
class Coroutine(private val db: RoomDatabase, private val restored: UserDataStore? = null) {

    /**
     * The user rows of [kinds] ("fav", "his", "prog", "order", "member"; other kinds have no rows)
     * whose item belongs to the source: one JSON object each with `t` (kind), `mt` (media type),
     * `src`, `rid` (the item's provider id), `n` (its name) and `row` (the row's columns).
     */
    suspend fun exportUserData(sourceId: Long, kinds: Set<String>): JSONArray =
        performSuspending(db, true, false) { connection ->
            val out = JSONArray()
            for ((kind, table) in KIND_TABLES) {
                if (kind !in kinds) continue
                for ((mediaType, itemTable) in ITEM_TABLES) {
                    connection.prepare(
                        "SELECT u.*, x.remoteId AS _rid, x.name AS _name FROM $table u JOIN $itemTable x ON x.id = u.itemId " +
                            "WHERE u.mediaType = ? AND x.sourceId = ?"
                    ).use { st ->
                        st.bindText(1, mediaType)
                        st.bindLong(2, sourceId)
                        while (st.step()) out.put(exportRow(st, kind, mediaType, sourceId))
                    }
                }
            }
            out
        }

    private fun exportRow(st: SQLiteStatement, kind: String, mediaType: String, sourceId: Long): JSONObject {
        val row = JSONObject()
        var rid: String? = null
        var name: String? = null
        for (i in 0 until st.getColumnCount()) {
            val column = st.getColumnName(i)
            val value: Any? = when {
                st.isNull(i) -> null
                column == "_rid" || column == "_name" || column == "contextKey" || column == "mediaType" -> st.getText(i)
                else -> st.getLong(i)
            }
            when (column) {
                "_rid" -> rid = value as String?
                "_name" -> name = value as String?
                "id" -> Unit
                else -> row.put(column, value ?: JSONObject.NULL)
            }
        }
        return JSONObject()
            .put("t", kind).put("mt", mediaType).put("src", sourceId)
            .put("rid", rid ?: JSONObject.NULL).put("n", name ?: JSONObject.NULL).put("row", row)
    }

    /**
     * Points the exported rows at the source's current items (found by provider id, else by
     * name). A row whose item is gone stays as it was, unless [purge] (the sync covered every
     * content type of the source), which deletes it.
     */
    suspend fun relink(rows: JSONArray, purge: Boolean) {
        relinkRows(rows, purge)
        // Rows of a restored backup wait in UserDataStore's pending file for their source's items.
        restored?.relink(JSONArray(), false)
    }

    private suspend fun relinkRows(rows: JSONArray, purge: Boolean) {
        if (rows.length() == 0) return
        performSuspending(db, false, true) { connection ->
            for (i in 0 until rows.length()) {
                val entry = rows.optJSONObject(i) ?: continue
                val table = KIND_TABLES[entry.optString("t")] ?: continue
                val itemTable = ITEM_TABLES[entry.optString("mt")] ?: continue
                val row = entry.optJSONObject("row") ?: continue
                val oldId = row.optLong("itemId")
                val newId = findItem(connection, itemTable, entry.optLong("src"), entry.opt("rid") as? String, entry.opt("n") as? String)
                if (newId == oldId) continue
                if (newId == null && !purge) continue
                deleteRow(connection, table, row)
                if (newId != null) {
                    row.put("itemId", newId)
                    val columns = row.keys().asSequence().toList()
                    connection.prepare(
                        "INSERT OR REPLACE INTO $table (" + columns.joinToString(", ") + ") VALUES (" +
                            ContentRows.placeholders(columns.size) + ")"
                    ).use { st ->
                        columns.forEachIndexed { k, c ->
                            val v = row.opt(c)
                            ContentRows.bindValue(st, k + 1, if (v == JSONObject.NULL) null else v)
                        }
                        st.step()
                    }
                }
            }
        }
    }

    private fun findItem(connection: SQLiteConnection, itemTable: String, sourceId: Long, remoteId: String?, name: String?): Long? {
        if (remoteId != null) {
            // Items may share a provider id (an M3U's channels of one tvg-id): the one of the same name first.
            connection.prepare("SELECT id FROM $itemTable WHERE sourceId = ? AND remoteId = ? ORDER BY name = ? DESC LIMIT 1").use { st ->
                st.bindLong(1, sourceId)
                st.bindText(2, remoteId)
                ContentRows.bindValue(st, 3, name)
                if (st.step()) return st.getLong(0)
            }
        }
        if (name != null) {
            connection.prepare("SELECT id FROM $itemTable WHERE sourceId = ? AND name = ? LIMIT 1").use { st ->
                st.bindLong(1, sourceId)
                st.bindText(2, name)
                if (st.step()) return st.getLong(0)
            }
        }
        return null
    }

    private fun deleteRow(connection: SQLiteConnection, table: String, row: JSONObject) {
        val keyed = row.has("contextKey")
        connection.prepare(
            "DELETE FROM $table WHERE profileId = ? AND mediaType = ? AND itemId = ?" + if (keyed) " AND contextKey = ?" else ""
        ).use { st ->
            st.bindLong(1, row.optLong("profileId"))
            st.bindText(2, row.optString("mediaType"))
            st.bindLong(3, row.optLong("itemId"))
            if (keyed) st.bindText(4, row.optString("contextKey"))
            st.step()
        }
    }

    companion object {
        /** Export kind → its table. */
        private val KIND_TABLES = linkedMapOf(
            "fav" to "favorites",
            "his" to "watch_history",
            "prog" to "playback_progress",
            "order" to "content_order",
            "member" to "custom_category_members",
        )

        /** Media type → the table of its items (each has sourceId, remoteId and name). */
        private val ITEM_TABLES = linkedMapOf(
            "LIVE" to "channels",
            "MOVIE" to "movies",
            "SERIES" to "series",
        )
    }
}
