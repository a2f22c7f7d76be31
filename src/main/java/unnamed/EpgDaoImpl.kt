package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import tv.own.owntv.core.database.OwnTVDatabase_Impl
import tv.own.owntv.core.database.RoomDao

/**
 * DAO of `OwnTVDatabase` for the guide tables: the read queries of [EpgDao] (bound as
 * [CacheStore]), the paged programme read of the guide screen, and the writes of a guide sync
 * (their inserts run the first commit's DispatchListAction: kind 0 channels, kind 1 programmes).
 */
class EpgDaoImpl(db: RoomDatabase) : RoomDao(db), CacheStore by readQueries(db) {
    @JvmField val channelAdapter = RoomAdapter(6)
    @JvmField val programmeAdapter = RoomAdapter(7)

    /**
     * Programmes of the sources in the window with an id above [afterId], in id order, at most
     * [PAGE_SIZE]: the last id of one page is the cursor of the next.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun programmesPage(sourceIds: List<Long>, from: Long, to: Long, afterId: Long): List<CachedPage> {
        val sql = StringBuilder("SELECT * FROM epg_programmes WHERE sourceId IN (")
        sourceIds.indices.joinTo(sql, ",") { "?" }
        sql.append(") AND stopMs > ? AND startMs < ? AND id > ? ORDER BY id ASC LIMIT ?")
        val block = HistoryQuery(sql.toString(), sourceIds, sourceIds.size, from, to, afterId) as (SQLiteConnection) -> Any?
        return performSuspending(database, true, false, block) as List<CachedPage>
    }

    /** Programmes stored for the sources (the guide screen's name). */
    suspend fun countForSources(sourceIds: List<Long>): Int = countProgrammes(sourceIds)

    /** Guide channels that have programmes in the sources (the guide screen's name). */
    suspend fun countChannelsWithProgrammes(sourceIds: List<Long>): Int = countDistinctChannels(sourceIds)

    /**
     * Replaces the guide of one source in one transaction: its old channels and programmes go,
     * the given ones come in.
     */
    suspend fun replaceSource(sourceId: Long, channels: List<EpgChannelEntity>, programmes: List<CachedPage>) {
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            deleteRows(connection, sourceId)
            DispatchListAction(this, channels, 0).a(connection)
            DispatchListAction(this, programmes, 1).a(connection)
        }
    }

    /**
     * Replaces the guide of one source in one transaction while [fill] streams the new rows into
     * the two sinks (written in batches of [BATCH]); returns the channel and programme counts.
     * When [fill] throws, the transaction rolls back and the old guide stays.
     */
    suspend fun replaceSourceStreaming(
        sourceId: Long,
        fill: (channel: (EpgChannelEntity) -> Unit, programme: (CachedPage) -> Unit) -> Unit,
    ): Pair<Int, Int> =
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            deleteRows(connection, sourceId)
            val channels = ArrayList<EpgChannelEntity>(BATCH)
            val programmes = ArrayList<CachedPage>(BATCH)
            var channelCount = 0
            var programmeCount = 0
            fill(
                { channel ->
                    channels.add(channel)
                    channelCount++
                    if (channels.size >= BATCH) { DispatchListAction(this, channels, 0).a(connection); channels.clear() }
                },
                { programme ->
                    programmes.add(programme)
                    programmeCount++
                    if (programmes.size >= BATCH) { DispatchListAction(this, programmes, 1).a(connection); programmes.clear() }
                },
            )
            DispatchListAction(this, channels, 0).a(connection)
            DispatchListAction(this, programmes, 1).a(connection)
            channelCount to programmeCount
        }

    /**
     * Programmes of one guide channel ([guideId], as stored: trimmed, lower-case) in the sources
     * that overlap [from, to), earliest first (a channel's catch-up list, CacheRefreshJob).
     */
    suspend fun getProgramsForGuideId(sourceIds: List<*>, guideId: String, from: Long, to: Long): List<CachedPage> =
        getProgramsForGuideIds(sourceIds, listOf(guideId), from, to)

    /** Programmes of several guide channels in the sources that overlap [from, to), earliest first. */
    suspend fun getProgramsForGuideIds(sourceIds: List<*>, guideIds: List<String>, from: Long, to: Long): List<CachedPage> {
        if (sourceIds.isEmpty() || guideIds.isEmpty()) return emptyList()
        val ids = sourceIds.map { id -> if (id is Number) id.toLong() else id.toString().trim().toLong() }
        val sql = StringBuilder("SELECT * FROM epg_programmes WHERE sourceId IN (")
        ids.indices.joinTo(sql, ",") { "?" }
        sql.append(") AND epgChannelId IN (")
        guideIds.indices.joinTo(sql, ",") { "?" }
        sql.append(") AND stopMs > ? AND startMs < ? ORDER BY startMs ASC")
        return performSuspending(database, true, false) { connection: SQLiteConnection ->
            val st = connection.prepare(sql.toString())
            var index = EpgRows.bindLongs(st, 1, ids)
            index = EpgRows.bindTexts(st, index, guideIds)
            st.bindLong(index, from)
            st.bindLong(index + 1, to)
            EpgRows.programmes(st) // closes the statement

        }
    }

    /** The same read as [getProgramsForGuideIds], as the channel lists take it (ChannelEpgLoader). */
    suspend fun findPrograms(sourceIds: List<*>, guideIds: List<String>, from: Long, to: Long): List<EpgProgram> =
        getProgramsForGuideIds(sourceIds, guideIds, from, to).map { EpgProgram(it.epgChannelId, it.startMs, it.stopMs, it) }

    /** Removes the guide of one source (channels and programmes). */
    suspend fun deleteSource(sourceId: Long) {
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            deleteRows(connection, sourceId)
        }
    }

    /** Removes the programmes that ended before [beforeMs]; returns how many went. */
    suspend fun deleteEndedBefore(beforeMs: Long): Int =
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            connection.prepare("DELETE FROM epg_programmes WHERE stopMs < ?").use { it.bindLong(1, beforeMs); it.step() }
            connection.prepare("SELECT changes()").use { if (it.step()) it.getLong(0).toInt() else 0 }
        }

    private fun deleteRows(connection: SQLiteConnection, sourceId: Long) {
        connection.prepare("DELETE FROM epg_programmes WHERE sourceId = ?").use { it.bindLong(1, sourceId); it.step() }
        connection.prepare("DELETE FROM epg_channels WHERE sourceId = ?").use { it.bindLong(1, sourceId); it.step() }
    }

    companion object {
        /** Rows of one programmesPage read (HistoryQuery binds this limit). */
        const val PAGE_SIZE = 1000

        /** Rows per insert batch of replaceSourceStreaming. */
        const val BATCH = 500

        /** The read queries are the first-commit EpgDao's. */
        private fun readQueries(db: RoomDatabase): CacheStore = EpgDao(db as OwnTVDatabase_Impl)
    }
}
