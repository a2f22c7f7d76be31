package unnamed

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import org.json.JSONArray
import org.json.JSONObject
import tv.own.owntv.core.database.OwnTVDatabase
import java.io.File

/**
 * The user data of the profiles (favourites, watch history, playback progress, manual order and
 * custom-category members) as portable rows: each row names its item by source, media type and the
 * provider's id (or name), not by the local row id, so that it survives a re-sync and a restore on
 * another device. A row is a JSON object: `t` the kind tag ("fav", "his", "prog", "order",
 * "member"), `p` the profile, `m` the media type, `s` the source, `r` the provider's item id (may be
 * absent; a portal's episode: its series' id, season and number), `n` the item's name, and the kind's own fields.
 *
 * Rows whose item is not in the database yet (a restored source that has not synced) are kept in
 * [pendingFile] and applied by a later [relink].
 */
class UserDataStore(private val database: OwnTVDatabase, private val pendingFile: File?) {

    companion object {
        /**
         * Kinds whose tombstones a backup carries beside the selected ones. This version keeps no
         * tombstones (a deleted favourite is simply gone), so none.
         */
        @JvmField
        val EXTRA_TOMBSTONE_KINDS: Set<String> = emptySet()

        /** The kinds this store reads and writes. ("sort" has no table here.) */
        @JvmField
        val KINDS: Set<String> = setOf("fav", "his", "prog", "order", "member")

        private val MEDIA_TYPES = setOf("LIVE", "MOVIE", "SERIES", "EPISODE")

        /** An episode's provider id; a portal's episode has none: its series' provider id, season and number. */
        private const val EPISODE_REF = "COALESCE(e.remoteId, s.remoteId || ':' || e.seasonNumber || ':' || e.episodeNumber)"
    }

    /** Every row of the given kinds, of all profiles and sources. */
    suspend fun exportEntries(kinds: Set<String>): JSONArray = exportUserData(null, kinds)

    /** The rows of the given kinds whose item belongs to [sourceId] (every source when null). */
    suspend fun exportUserData(sourceId: Long?, kinds: Set<String>): JSONArray =
        performSuspending(database, true, false) { connection ->
            val out = JSONArray()
            if ("fav" in kinds) {
                readRows(connection, "SELECT profileId, mediaType, itemId, addedAt FROM favorites", sourceId, out) { st, row ->
                    row.put("t", "fav").put("a", st.getLong(3))
                }
            }
            if ("his" in kinds) {
                readRows(connection, "SELECT profileId, mediaType, itemId, watchedAt, positionMs FROM watch_history", sourceId, out) { st, row ->
                    row.put("t", "his").put("w", st.getLong(3)).put("pos", st.getLong(4))
                }
            }
            if ("prog" in kinds) {
                readRows(
                    connection,
                    "SELECT profileId, mediaType, itemId, positionMs, durationMs, updatedAt FROM playback_progress",
                    sourceId,
                    out,
                ) { st, row ->
                    row.put("t", "prog").put("pos", st.getLong(3)).put("d", st.getLong(4)).put("u", st.getLong(5))
                }
            }
            if ("order" in kinds) {
                readRows(connection, "SELECT profileId, mediaType, itemId, contextKey, position FROM content_order", sourceId, out) { st, row ->
                    row.put("t", "order").put("c", st.getText(3)).put("o", st.getLong(4))
                }
            }
            if ("member" in kinds) {
                readRows(
                    connection,
                    "SELECT profileId, mediaType, itemId, contextKey, position FROM custom_category_members",
                    sourceId,
                    out,
                ) { st, row ->
                    row.put("t", "member").put("c", st.getText(3)).put("o", st.getLong(4))
                }
            }
            out
        }

    /** Tombstones of the given kinds and profiles: none are kept (see [EXTRA_TOMBSTONE_KINDS]). */
    @Suppress("UNUSED_PARAMETER")
    fun exportTombstones(kinds: Set<String>, profileIds: Set<Long>): JSONArray = JSONArray()

    /**
     * Writes [rows] (and the rows still pending) to the items that exist now. A row of [rows] whose
     * item is missing is dropped with [purge] (its source was fully synced without it) and else waits
     * in the pending file; a pending row waits while its source exists. Returns how many rows were
     * written.
     */
    suspend fun relink(rows: JSONArray, purge: Boolean): Int {
        val given = ArrayList<JSONObject>()
        for (i in 0 until rows.length()) rows.optJSONObject(i)?.let { given.add(it) }
        val pending = readPending()
        if (given.isEmpty() && pending.isEmpty()) return 0
        val left = ArrayList<JSONObject>()
        val written = performSuspending(database, false, true) { connection ->
            var count = 0
            for ((index, row) in (given + pending).withIndex()) {
                val itemId = resolve(connection, row)
                if (itemId == null) {
                    val keep = if (index < given.size) !purge else true
                    if (keep && sourceExists(connection, row.optLong("s", -1L))) left.add(row)
                    continue
                }
                if (write(connection, row, itemId)) count++
            }
            count
        }
        if (pending.isNotEmpty() || left.isNotEmpty()) writePending(left)
        return written
    }

    /**
     * Applies restored [rows]: those whose item exists now are written, the others wait in the
     * pending file for the sync of their source. Returns how many rows were written.
     */
    suspend fun importEntries(rows: List<JSONObject>): Int {
        val array = JSONArray()
        rows.forEach { array.put(it) }
        return relink(array, false)
    }

    // ---- rows ----

    private inline fun readRows(
        connection: SQLiteConnection,
        sql: String,
        sourceId: Long?,
        out: JSONArray,
        fill: (SQLiteStatement, JSONObject) -> Unit,
    ) {
        val rows = ArrayList<JSONObject>()
        connection.prepare(sql).use { st ->
            while (st.step()) {
                val mediaType = st.getText(1)
                if (mediaType !in MEDIA_TYPES) continue
                val row = JSONObject().put("p", st.getLong(0)).put("m", mediaType).put("i", st.getLong(2))
                fill(st, row)
                rows.add(row)
            }
        }
        for (row in rows) {
            val ref = itemRef(connection, row.getString("m"), row.getLong("i")) ?: continue
            if (sourceId != null && ref.sourceId != sourceId) continue
            row.remove("i")
            row.put("s", ref.sourceId)
            if (ref.remoteId != null) row.put("r", ref.remoteId)
            row.put("n", ref.name)
            out.put(row)
        }
    }

    private class ItemRef(val sourceId: Long, val remoteId: String?, val name: String)

    /** The source, provider id and name of a local item. */
    private fun itemRef(connection: SQLiteConnection, mediaType: String, itemId: Long): ItemRef? {
        val sql = when (mediaType) {
            "LIVE" -> "SELECT sourceId, remoteId, name FROM channels WHERE id = ?"
            "MOVIE" -> "SELECT sourceId, remoteId, name FROM movies WHERE id = ?"
            "SERIES" -> "SELECT sourceId, remoteId, name FROM series WHERE id = ?"
            "EPISODE" ->
                "SELECT s.sourceId, $EPISODE_REF, COALESCE(e.name, '') FROM episodes e " +
                    "INNER JOIN series s ON s.id = e.seriesId WHERE e.id = ?"
            else -> return null
        }
        return connection.prepare(sql).use { st ->
            st.bindLong(1, itemId)
            if (!st.step()) null
            else ItemRef(st.getLong(0), if (st.isNull(1)) null else st.getText(1), if (st.isNull(2)) "" else st.getText(2))
        }
    }

    /**
     * The local id of a row's item: by provider id when the row has one, else (or when none has it: an M3U item without a
     * tvg-id has its URL as provider id, which may change) by name, as Coroutine.findItem relinks.
     */
    private fun resolve(connection: SQLiteConnection, row: JSONObject): Long? {
        val sourceId = row.optLong("s", -1L)
        if (sourceId < 0L) return null
        val remoteId = if (row.isNull("r")) null else row.optString("r").takeIf { it.isNotEmpty() }
        val name = row.optString("n")
        val table = when (row.optString("m")) {
            "LIVE" -> "channels"
            "MOVIE" -> "movies"
            "SERIES" -> "series"
            "EPISODE" -> return resolveEpisode(connection, sourceId, remoteId, name)
            else -> return null
        }
        // Items may share a provider id (an M3U's channels of one tvg-id): the one of the same name first.
        val sql = if (remoteId != null) "SELECT id FROM $table WHERE sourceId = ? AND remoteId = ? ORDER BY name = ? DESC LIMIT 1"
        else "SELECT id FROM $table WHERE sourceId = ? AND name = ? LIMIT 1"
        return connection.prepare(sql).use { st ->
            st.bindLong(1, sourceId)
            st.bindText(2, remoteId ?: name)
            if (remoteId != null) st.bindText(3, name)
            if (st.step()) st.getLong(0) else null
        } ?: if (remoteId != null) resolve(connection, JSONObject(row, arrayOf("s", "m", "n"))) else null
    }

    private fun resolveEpisode(connection: SQLiteConnection, sourceId: Long, remoteId: String?, name: String): Long? {
        val sql = "SELECT e.id FROM episodes e INNER JOIN series s ON s.id = e.seriesId WHERE s.sourceId = ? AND " +
            (if (remoteId != null) "$EPISODE_REF = ?" else "e.name = ?") + " LIMIT 1"
        return connection.prepare(sql).use { st ->
            st.bindLong(1, sourceId)
            st.bindText(2, remoteId ?: name)
            if (st.step()) st.getLong(0) else null
        }
    }

    private fun sourceExists(connection: SQLiteConnection, sourceId: Long): Boolean =
        connection.prepare("SELECT 1 FROM sources WHERE id = ?").use { st ->
            st.bindLong(1, sourceId)
            st.step()
        }

    private fun write(connection: SQLiteConnection, row: JSONObject, itemId: Long): Boolean {
        val profileId = row.optLong("p", -1L)
        val mediaType = row.optString("m")
        val now = System.currentTimeMillis()
        val (sql, bind) = when (row.optString("t")) {
            "fav" -> "INSERT OR REPLACE INTO favorites (profileId, mediaType, itemId, addedAt) VALUES (?, ?, ?, ?)" to
                { st: SQLiteStatement -> st.bindLong(4, row.optLong("a", now)) }
            "his" -> "INSERT OR REPLACE INTO watch_history (profileId, mediaType, itemId, watchedAt, positionMs) VALUES (?, ?, ?, ?, ?)" to
                { st: SQLiteStatement -> st.bindLong(4, row.optLong("w", now)); st.bindLong(5, row.optLong("pos", 0L)) }
            "prog" -> "INSERT OR REPLACE INTO playback_progress (profileId, mediaType, itemId, positionMs, durationMs, updatedAt) " +
                "VALUES (?, ?, ?, ?, ?, ?)" to
                { st: SQLiteStatement ->
                    st.bindLong(4, row.optLong("pos", 0L)); st.bindLong(5, row.optLong("d", 0L)); st.bindLong(6, row.optLong("u", now))
                }
            "order" -> "INSERT OR REPLACE INTO content_order (profileId, mediaType, itemId, contextKey, position) VALUES (?, ?, ?, ?, ?)" to
                { st: SQLiteStatement -> st.bindText(4, row.optString("c")); st.bindLong(5, row.optLong("o", 0L)) }
            "member" -> "INSERT OR REPLACE INTO custom_category_members (profileId, mediaType, itemId, contextKey, position) " +
                "VALUES (?, ?, ?, ?, ?)" to
                { st: SQLiteStatement -> st.bindText(4, row.optString("c")); st.bindLong(5, row.optLong("o", 0L)) }
            else -> return false
        }
        return runCatching {
            connection.prepare(sql).use { st ->
                st.bindLong(1, profileId)
                st.bindText(2, mediaType)
                st.bindLong(3, itemId)
                bind(st)
                st.step()
            }
        }.isSuccess
    }

    // ---- pending rows ----

    private fun readPending(): List<JSONObject> {
        val file = pendingFile ?: return emptyList()
        if (!file.isFile) return emptyList()
        val array = runCatching { JSONArray(file.readText()) }.getOrNull() ?: return emptyList()
        return (0 until array.length()).mapNotNull { array.optJSONObject(it) }
    }

    private fun writePending(rows: List<JSONObject>) {
        val file = pendingFile ?: return
        if (rows.isEmpty()) {
            file.delete()
            return
        }
        val array = JSONArray()
        rows.forEach { array.put(it) }
        runCatching { writeFileAtomically(file, array.toString().toByteArray(Charsets.UTF_8)) }
    }
}
