/*
 * Reads and writes the downloads table by preparing SQL on a connection that Room's
 * performSuspending supplies: reads are read-only and run outside a transaction, writes run inside
 * one. Rows go in through bindRow, which follows the COLUMNS order, and come out through readRow,
 * which finds each column by name. observeAll wraps queryAll in a Room flow that queries again
 * whenever the downloads table changes. findById runs on a connection the caller passes in and
 * opens nothing of its own.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import tv.own.owntv.core.model.DownloadStatus
import tv.own.owntv.core.model.MediaType

/** The `downloads` DAO of OwnTVDatabase (what Room would generate for [DownloadSink]). */
class DownloadDaoImpl(override val db: RoomDatabase) : DownloadSink, DownloadStatusUpdater {

    /**
     * The id is bound as well, as null for id 0 so that the table assigns one. The rowid is read
     * on the same connection inside the transaction. An id that already exists makes the plain
     * INSERT fail on the primary key.
     */
    override suspend fun insert(download: DownloadState): Long =
        performSuspending(db, false, true) { connection ->
            connection.prepare(INSERT).use { statement ->
                bindRow(statement, download, withId = true)
                statement.step()
            }
            getLastInsertedRowId(connection)
        }

    /**
     * With INSERT OR REPLACE, a row whose id already exists is replaced by every column of the
     * given state. Fields that must keep their stored value therefore have to be carried in it. An
     * id of 0 adds a new row.
     */
    override suspend fun save(download: DownloadState) {
        performSuspending(db, false, true) { connection ->
            connection.prepare(REPLACE).use { statement ->
                bindRow(statement, download, withId = true)
                statement.step()
            }
        }
    }

    // DownloadManager's progress write at a download's end: the row's item stays as stored, since a
    // re-sync of its source moves it to the item's new row while the download runs.
    override suspend fun update(download: DownloadState) =
        updateProgress(download.id, download.status, download.downloadedBytes, download.size, download.updatedAt)

    /**
     * Only the four progress columns are set. An unknown id changes no row and raises no error.
     */
    override suspend fun updateProgress(id: Long, status: DownloadStatus, bytes: Long, total: Long, updatedAt: Long) {
        performSuspending(db, false, true) { connection ->
            connection.prepare(
                "UPDATE downloads SET status = ?, downloadedBytes = ?, size = ?, updatedAt = ? WHERE id = ?",
            ).use { statement ->
                statement.bindText(1, status.name)
                statement.bindLong(2, bytes)
                statement.bindLong(3, total)
                statement.bindLong(4, updatedAt)
                statement.bindLong(5, id)
                statement.step()
            }
        }
    }

    /**
     * The query binds the primary key, so at most one row can match. A null result means no row
     * has that id.
     */
    override fun findById(connection: SQLiteConnection, id: Long): DownloadState? =
        connection.prepare("SELECT * FROM downloads WHERE id = ?").use { statement ->
            statement.bindLong(1, id)
            if (statement.step()) readRow(statement) else null
        }

    override suspend fun getById(id: Long): DownloadState? =
        performSuspending(db, true, false) { connection -> findById(connection, id) }

    override suspend fun getAll(): List<DownloadState> =
        performSuspending(db, true, false) { connection -> queryAll(connection) }

    override fun observeAll(): Flow<List<DownloadState>> =
        createFlow(db, false, arrayOf(TABLE)) { connection -> queryAll(connection) }

    /**
     * Results are oldest first, with id breaking ties. For example, rows with createdAt 100 and
     * ids 9 and 7 come back as 7, then 9.
     */
    override suspend fun getPending(): List<DownloadState> =
        performSuspending(db, true, false) { connection ->
            connection.prepare(
                "SELECT * FROM downloads WHERE status IN (?, ?) ORDER BY createdAt ASC, id ASC",
            ).use { statement ->
                statement.bindText(1, DownloadStatus.QUEUED.name)
                statement.bindText(2, DownloadStatus.RUNNING.name)
                readRows(statement)
            }
        }

    /**
     * When several rows hold the same media, the highest id wins. Under AUTOINCREMENT that is the
     * latest insert. The result is null when no row matches.
     */
    override suspend fun findByMedia(mediaType: MediaType, mediaId: Long): DownloadState? =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM downloads WHERE mediaType = ? AND mediaId = ? ORDER BY id DESC LIMIT 1")
                .use { statement ->
                    statement.bindText(1, mediaType.name)
                    statement.bindLong(2, mediaId)
                    if (statement.step()) readRow(statement) else null
                }
        }

    override suspend fun delete(id: Long) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM downloads WHERE id = ?").use { statement ->
                statement.bindLong(1, id)
                statement.step()
            }
        }
    }

    /**
     * Results are newest first, the reverse of getPending. getAll and observeAll share this query.
     */
    private fun queryAll(connection: SQLiteConnection): List<DownloadState> =
        connection.prepare("SELECT * FROM downloads ORDER BY createdAt DESC, id DESC").use { readRows(it) }

    companion object {
        const val TABLE = "downloads"

        /** The columns of the table, id first, in the order the statements bind them. */
        val COLUMNS = listOf(
            "id", "profileId", "mediaType", "mediaId", "seriesId", "title", "url", "path", "posterUrl",
            "imageUrl", "year", "quality", "status", "downloadedBytes", "size", "createdAt", "updatedAt",
        )

        /**
         * AUTOINCREMENT keeps the ids of deleted rows from being used again. path, posterUrl,
         * imageUrl, year and quality are the only nullable columns, matching bindNullable and
         * text() in readRow.
         */
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `downloads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "`profileId` INTEGER NOT NULL DEFAULT 0, `mediaType` TEXT NOT NULL, `mediaId` INTEGER NOT NULL, " +
            "`seriesId` INTEGER NOT NULL DEFAULT 0, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `path` TEXT, " +
            "`posterUrl` TEXT, `imageUrl` TEXT, `year` TEXT, `quality` TEXT, `status` TEXT NOT NULL, " +
            "`downloadedBytes` INTEGER NOT NULL DEFAULT 0, `size` INTEGER NOT NULL DEFAULT 0, " +
            "`createdAt` INTEGER NOT NULL DEFAULT 0, `updatedAt` INTEGER NOT NULL DEFAULT 0)"
        const val CREATE_INDEX = "CREATE INDEX IF NOT EXISTS `index_downloads_status` ON `downloads` (`status`)"
        const val CREATE_MEDIA_INDEX =
            "CREATE INDEX IF NOT EXISTS `index_downloads_mediaType_mediaId` ON `downloads` (`mediaType`, `mediaId`)"

        /**
         * Both statements list the 17 COLUMNS in order with one placeholder each, so bindRow's
         * indexes 1 to 17 line up with them.
         */
        private val INSERT = "INSERT INTO downloads (" + COLUMNS.joinToString() + ") VALUES (" +
            COLUMNS.joinToString { "?" } + ")"
        private val REPLACE = "INSERT OR REPLACE INTO downloads (" + COLUMNS.joinToString() + ") VALUES (" +
            COLUMNS.joinToString { "?" } + ")"

        /**
         * Binds the row's values from index 1: with [withId] the id first (a new row, id 0, gets a
         * null id so that the table chooses one), then the data columns.
         */
        private fun bindRow(statement: SQLiteStatement, d: DownloadState, withId: Boolean) {
            var i = 1
            if (withId) {
                if (d.id != 0L) statement.bindLong(i, d.id) else statement.bindNull(i)
                i++
            }
            statement.bindLong(i++, d.profileId)
            statement.bindText(i++, d.mediaType.name)
            statement.bindLong(i++, d.mediaId)
            statement.bindLong(i++, d.seriesId)
            statement.bindText(i++, d.title)
            statement.bindText(i++, d.url)
            bindNullable(statement, i++, d.path)
            bindNullable(statement, i++, d.posterUrl)
            bindNullable(statement, i++, d.imageUrl)
            bindNullable(statement, i++, d.year)
            bindNullable(statement, i++, d.quality)
            statement.bindText(i++, d.status.name)
            statement.bindLong(i++, d.downloadedBytes)
            statement.bindLong(i++, d.size)
            statement.bindLong(i++, d.createdAt)
            // There is no increment here: with withId true this is index 17, the last placeholder.
            statement.bindLong(i, d.updatedAt)
        }

        private fun bindNullable(statement: SQLiteStatement, index: Int, value: String?) {
            if (value == null) statement.bindNull(index) else statement.bindText(index, value)
        }

        private fun readRows(statement: SQLiteStatement): List<DownloadState> {
            val rows = ArrayList<DownloadState>()
            while (statement.step()) rows.add(readRow(statement))
            return rows
        }

        private fun readRow(s: SQLiteStatement): DownloadState {
            val names = s.getColumnNames()
            // Each column is looked up by name, so the column order of SELECT * need not match
            // COLUMNS. A name that is absent gives -1.
            fun col(name: String): Int = names.indexOf(name)
            fun text(name: String): String? = col(name).let { if (s.isNull(it)) null else s.getText(it) }
            return DownloadState(
                id = s.getLong(col("id")),
                profileId = s.getLong(col("profileId")),
                mediaType = MediaType.valueOf(s.getText(col("mediaType"))),
                mediaId = s.getLong(col("mediaId")),
                seriesId = s.getLong(col("seriesId")),
                title = s.getText(col("title")),
                url = s.getText(col("url")),
                path = text("path"),
                posterUrl = text("posterUrl"),
                imageUrl = text("imageUrl"),
                year = text("year"),
                quality = text("quality"),
                status = DownloadStatus.valueOf(s.getText(col("status"))),
                downloadedBytes = s.getLong(col("downloadedBytes")),
                size = s.getLong(col("size")),
                createdAt = s.getLong(col("createdAt")),
                updatedAt = s.getLong(col("updatedAt")),
            )
        }
    }
}
