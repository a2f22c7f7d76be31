/*
 * Keeps metadata about subtitle files in `subtitle_cache`, along with per-profile, per-item
 * records that point at cache rows by cacheId: the chosen subtitle, a timing offset per source,
 * and links tagged with a type. Every read and write goes through Room's performSuspending, with
 * reads read-only and writes inside a transaction, and rows are mapped by column name. Selections,
 * timings and links are written only by INSERT OR REPLACE, so a write with the same primary key
 * overwrites the earlier row. deleteCachedOfType touches several tables together and removes
 * dependent rows before the cache rows they point at.
 */
package tv.own.owntv.core.database

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import unnamed.CachedSubtitle
import unnamed.SubtitleLink
import unnamed.SubtitleSelection
import unnamed.SubtitleTiming

/**
 * DAO of [OwnTVDatabase] for the subtitle cache and the per-profile records that point at it:
 * `subtitle_cache`, `subtitle_selections`, `subtitle_timings` and `subtitle_links`.
 */
open class SubtitleDaoImpl(db: RoomDatabase) : RoomDao(db) {

    /**
     * Each of the four statements is CREATE TABLE IF NOT EXISTS, so running them on a database
     * that already has the tables changes nothing. Flags such as hearingImpaired and off are
     * INTEGER columns holding 0 or 1, and `offset` is quoted because OFFSET is an SQL keyword.
     */
    companion object {
        /** The tables, as [OwnTVDatabase_Impl] creates them. */
        @JvmField
        val CREATE_STATEMENTS = arrayOf(
            "CREATE TABLE IF NOT EXISTS `subtitle_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`source` TEXT NOT NULL, `openSubFileId` INTEGER, `language` TEXT, `languageName` TEXT, " +
                "`releaseName` TEXT, `format` TEXT, `hearingImpaired` INTEGER NOT NULL DEFAULT 0, " +
                "`fileName` TEXT NOT NULL, `path` TEXT NOT NULL, `lastUsedAt` INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `subtitle_selections` (`profileId` INTEGER NOT NULL, `itemKey` TEXT NOT NULL, " +
                "`cacheId` INTEGER, `off` INTEGER NOT NULL DEFAULT 0, `updatedAt` INTEGER NOT NULL DEFAULT 0, " +
                "PRIMARY KEY(`profileId`, `itemKey`))",
            "CREATE TABLE IF NOT EXISTS `subtitle_timings` (`profileId` INTEGER NOT NULL, `itemKey` TEXT NOT NULL, " +
                "`source` TEXT NOT NULL, `offset` INTEGER NOT NULL DEFAULT 0, `updatedAt` INTEGER NOT NULL DEFAULT 0, " +
                "PRIMARY KEY(`profileId`, `itemKey`, `source`))",
            "CREATE TABLE IF NOT EXISTS `subtitle_links` (`profileId` INTEGER NOT NULL, `itemKey` TEXT NOT NULL, " +
                "`cacheId` INTEGER NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `linkedAt` INTEGER NOT NULL DEFAULT 0, " +
                "PRIMARY KEY(`profileId`, `itemKey`, `cacheId`))",
        )
    }

    /**
     * Returns every cache row in ascending id order, or an empty list when the table is empty.
     */
    suspend fun getAllCached(): List<CachedSubtitle> =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM subtitle_cache ORDER BY id ASC").use { st ->
                val out = ArrayList<CachedSubtitle>()
                while (st.step()) out.add(readCached(st))
                out
            }
        }

    /**
     * A NULL openSubFileId never equals the bound value, so rows without one are never found here;
     * returns null when nothing matches.
     */
    suspend fun findCachedByOpenSubFileId(openSubFileId: Long): CachedSubtitle? =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM subtitle_cache WHERE openSubFileId = ? LIMIT 1").use { st ->
                st.bindLong(1, openSubFileId)
                if (st.step()) readCached(st) else null
            }
        }

    /**
     * Matches fileName exactly; because of LIMIT 1, only the first matching row is read.
     */
    suspend fun findCachedByFileName(fileName: String): CachedSubtitle? =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM subtitle_cache WHERE fileName = ? LIMIT 1").use { st ->
                st.bindText(1, fileName)
                if (st.step()) readCached(st) else null
            }
        }

    /**
     * Removes the cached subtitles that items of [type] ("MOVIE", "SERIES") are linked to, with their links and the
     * selections that chose them; returns the removed rows (their files are the caller's).
     */
    suspend fun deleteCachedOfType(type: String): List<CachedSubtitle> =
        performSuspending(db, false, true) { connection ->
            val rows = connection.prepare(
                "SELECT * FROM subtitle_cache WHERE id IN (SELECT cacheId FROM subtitle_links WHERE type = ?)"
            ).use { st ->
                st.bindText(1, type)
                val out = ArrayList<CachedSubtitle>()
                while (st.step()) out.add(readCached(st))
                out
            }
            // The cache rows are collected before any DELETE, because once the links are gone the
            // subquery on subtitle_links would find nothing. Links and selections are removed
            // first and the cache rows last, all in one transaction; e.g. two matching rows run
            // six DELETE statements.
            for (sql in listOf("DELETE FROM subtitle_links WHERE cacheId = ?", "DELETE FROM subtitle_selections WHERE cacheId = ?",
                    "DELETE FROM subtitle_cache WHERE id = ?")) {
                // A statement is prepared for each row and closed by use; a row that is already
                // gone simply deletes nothing.
                for (row in rows) connection.prepare(sql).use { st -> st.bindLong(1, row.id); st.step() }
            }
            // The returned rows still carry their path, so the caller can remove the files after
            // the rows are gone.
            rows
        }

    /** Stores a new cache row (its id is left to the database when 0) and returns its id. */
    suspend fun insertCached(row: CachedSubtitle): Long =
        performSuspending(db, false, true) { connection ->
            connection.prepare(
                "INSERT INTO subtitle_cache (id, source, openSubFileId, language, languageName, releaseName, format, " +
                    "hearingImpaired, fileName, path, lastUsedAt) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
            ).use { st ->
                if (row.id == 0L) st.bindNull(1) else st.bindLong(1, row.id)
                st.bindText(2, row.source)
                // Nullable columns go through the private helpers, which bind SQL NULL for a null
                // value.
                bindLong(st, 3, row.openSubFileId)
                bindText(st, 4, row.language)
                bindText(st, 5, row.languageName)
                bindText(st, 6, row.releaseName)
                bindText(st, 7, row.format)
                st.bindLong(8, if (row.hearingImpaired) 1L else 0L)
                st.bindText(9, row.fileName)
                st.bindText(10, row.path)
                st.bindLong(11, row.lastUsedAt)
                st.step()
            }
            // With id bound as NULL, the AUTOINCREMENT key assigns a new id, and
            // last_insert_rowid() on the same connection in the same transaction returns it; a
            // nonzero row.id is stored as given and comes back unchanged.
            connection.prepare("SELECT last_insert_rowid()").use { st -> st.step(); st.getLong(0) }
        }

    /**
     * Has no ORDER BY, so the rows come back in no stated order.
     */
    suspend fun getAllSelections(): List<SubtitleSelection> =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM subtitle_selections").use { st ->
                val out = ArrayList<SubtitleSelection>()
                while (st.step()) {
                    out.add(
                        SubtitleSelection(
                            st.getLong(getColumnIndexOrThrow(st, "profileId")),
                            st.getText(getColumnIndexOrThrow(st, "itemKey")),
                            getColumnIndexOrThrow(st, "cacheId").let { if (st.isNull(it)) null else st.getLong(it) },
                            st.getLong(getColumnIndexOrThrow(st, "off")) != 0L,
                            st.getLong(getColumnIndexOrThrow(st, "updatedAt")),
                        )
                    )
                }
                out
            }
        }

    /**
     * The key is (profileId, itemKey), so one selection is kept per profile and item; a second
     * upsert for the same pair replaces the first.
     */
    suspend fun upsertSelection(selection: SubtitleSelection) {
        performSuspending(db, false, true) { connection ->
            connection.prepare(
                "INSERT OR REPLACE INTO subtitle_selections (profileId, itemKey, cacheId, off, updatedAt) VALUES (?, ?, ?, ?, ?)"
            ).use { st ->
                st.bindLong(1, selection.profileId)
                st.bindText(2, selection.itemKey)
                bindLong(st, 3, selection.cacheId)
                st.bindLong(4, if (selection.off) 1L else 0L)
                st.bindLong(5, selection.updatedAt)
                st.step()
            }
        }
    }

    suspend fun getAllTimings(): List<SubtitleTiming> =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM subtitle_timings").use { st ->
                val out = ArrayList<SubtitleTiming>()
                while (st.step()) {
                    out.add(
                        SubtitleTiming(
                            st.getLong(getColumnIndexOrThrow(st, "profileId")),
                            st.getText(getColumnIndexOrThrow(st, "itemKey")),
                            st.getText(getColumnIndexOrThrow(st, "source")),
                            st.getLong(getColumnIndexOrThrow(st, "offset")).toInt(),
                            st.getLong(getColumnIndexOrThrow(st, "updatedAt")),
                        )
                    )
                }
                out
            }
        }

    /**
     * The key is (profileId, itemKey, source), so each item can hold a separate offset for each
     * subtitle source.
     */
    suspend fun upsertTiming(timing: SubtitleTiming) {
        performSuspending(db, false, true) { connection ->
            connection.prepare(
                "INSERT OR REPLACE INTO subtitle_timings (profileId, itemKey, source, `offset`, updatedAt) VALUES (?, ?, ?, ?, ?)"
            ).use { st ->
                st.bindLong(1, timing.profileId)
                st.bindText(2, timing.itemKey)
                st.bindText(3, timing.source)
                // The Int offset is widened for binding and narrowed back with toInt() in
                // getAllTimings, so any Int value round-trips unchanged.
                st.bindLong(4, timing.offset.toLong())
                st.bindLong(5, timing.updatedAt)
                st.step()
            }
        }
    }

    /**
     * Returns every link of every profile and type, in no stated order.
     */
    suspend fun getAllLinks(): List<SubtitleLink> =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM subtitle_links").use { st ->
                val out = ArrayList<SubtitleLink>()
                while (st.step()) {
                    out.add(
                        SubtitleLink(
                            st.getLong(getColumnIndexOrThrow(st, "profileId")),
                            st.getText(getColumnIndexOrThrow(st, "itemKey")),
                            st.getLong(getColumnIndexOrThrow(st, "cacheId")),
                            st.getText(getColumnIndexOrThrow(st, "type")),
                            st.getText(getColumnIndexOrThrow(st, "title")),
                            st.getLong(getColumnIndexOrThrow(st, "linkedAt")),
                        )
                    )
                }
                out
            }
        }

    /**
     * The key is (profileId, itemKey, cacheId), so linking the same cache row to the same item
     * again replaces the earlier link, including its type, which deleteCachedOfType filters on.
     */
    suspend fun upsertLink(link: SubtitleLink) {
        performSuspending(db, false, true) { connection ->
            connection.prepare(
                "INSERT OR REPLACE INTO subtitle_links (profileId, itemKey, cacheId, type, title, linkedAt) VALUES (?, ?, ?, ?, ?, ?)"
            ).use { st ->
                st.bindLong(1, link.profileId)
                st.bindText(2, link.itemKey)
                st.bindLong(3, link.cacheId)
                st.bindText(4, link.type)
                st.bindText(5, link.title)
                st.bindLong(6, link.linkedAt)
                st.step()
            }
        }
    }

    /**
     * Builds a CachedSubtitle by named arguments from columns found by name. source, fileName and
     * path are NOT NULL in the schema and are read directly; the other nullable columns go through
     * null checks.
     */
    private fun readCached(st: SQLiteStatement): CachedSubtitle {
        // Local helper for the nullable text columns that returns null for SQL NULL instead of
        // calling getText.
        fun text(name: String): String? = getColumnIndexOrThrow(st, name).let { if (st.isNull(it)) null else st.getText(it) }
        return CachedSubtitle(
            source = st.getText(getColumnIndexOrThrow(st, "source")),
            openSubFileId = getColumnIndexOrThrow(st, "openSubFileId").let { if (st.isNull(it)) null else st.getLong(it) },
            language = text("language"),
            languageName = text("languageName"),
            releaseName = text("releaseName"),
            format = text("format"),
            hearingImpaired = st.getLong(getColumnIndexOrThrow(st, "hearingImpaired")) != 0L,
            fileName = st.getText(getColumnIndexOrThrow(st, "fileName")),
            path = st.getText(getColumnIndexOrThrow(st, "path")),
            lastUsedAt = st.getLong(getColumnIndexOrThrow(st, "lastUsedAt")),
            id = st.getLong(getColumnIndexOrThrow(st, "id")),
        )
    }

    /**
     * Takes the statement as a parameter and binds a null value with bindNull at that index, so
     * callers need no null check of their own.
     */
    private fun bindLong(st: SQLiteStatement, index: Int, value: Long?) {
        if (value == null) st.bindNull(index) else st.bindLong(index, value)
    }

    /**
     * Works like bindLong but for nullable text; it is used for the language, languageName,
     * releaseName and format columns.
     */
    private fun bindText(st: SQLiteStatement, index: Int, value: String?) {
        if (value == null) st.bindNull(index) else st.bindText(index, value)
    }
}
