/*
 * Reads and writes source rows and their profile links with hand-written SQL over Room's
 * connection API. For an edited or failed source it also moves or deletes rows of the content
 * tables that carry a sourceId. The suspend functions run through performSuspending: reads are
 * read-only and outside a transaction, writes run inside one write transaction. The observe
 * functions wrap the same reads in Room flows that run again when a listed table changes. Every
 * source row becomes a Channel through readSources and readSource, while insert and upsert write
 * the same columns from columnValues, so the column lists must stay in step.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import tv.own.owntv.core.database.RoomDao
import tv.own.owntv.core.model.HlsSupport
import tv.own.owntv.core.model.SourceType

/**
 * DAO of `OwnTVDatabase` for `sources` and `profile_sources` (abstract, as Room allows);
 * [SourceDaoImpl] is its implementation. Koin binds it as [SourceStore].
 */
abstract class SourceDao protected constructor(db: RoomDatabase) : RoomDao(db), SourceStore {

    /** Every source, oldest first. */
    suspend fun getAll(): List<Channel> =
        performSuspending(db, true, false) { connection -> readSources(connection, "SELECT * FROM sources ORDER BY id ASC") }

    /** Every source, oldest first, again whenever `sources` changes. */
    override fun observeAll(): Flow<List<Channel>> =
        createFlow(db, false, arrayOf("sources")) { connection ->
            readSources(connection, "SELECT * FROM sources ORDER BY id ASC")
        }

    /** The sources linked to the profile (profile_sources), again whenever they change. */
    fun observeForProfile(profileId: Long): Flow<List<Channel>> =
        createFlow(db, false, arrayOf("sources", "profile_sources")) { connection ->
            readSources(
                connection,
                "SELECT s.* FROM sources s INNER JOIN profile_sources ps ON ps.sourceId = s.id WHERE ps.profileId = ? ORDER BY s.id ASC",
                profileId,
            )
        }

    /** The ids of the sources linked to the profile (profile_sources); HomeViewModel2's "For you" row. */
    suspend fun sourceIdsForProfile(profileId: Long): List<Long> =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT sourceId FROM profile_sources WHERE profileId = ? ORDER BY sourceId ASC").use { st ->
                st.bindLong(1, profileId)
                // Ids come back in ascending order; a profile with no links gives an empty list.
                val out = ArrayList<Long>()
                // step() returns false after the last row; column 0 is the only selected column,
                // sourceId.
                while (st.step()) out.add(st.getLong(0))
                out
            }
        }

    /** Same as [getAll]. */
    override suspend fun getChannels(): List<Channel> = getAll()

    /** The source with this row id, or null. */
    override suspend fun getChannel(id: Long): Channel? =
        performSuspending(db, true, false) { connection ->
            readSources(connection, "SELECT * FROM sources WHERE id = ?", id).firstOrNull()
        }

    /**
     * Same as getChannel; SourceStore declares both names.
     */
    override suspend fun getSource(id: Long): Channel? = getChannel(id)

    /** Same as [getChannel] (the movie/series playback's spelling). */
    suspend fun findById(id: Long): Channel? = getChannel(id)

    /** Stores the source as a new row (its id is left to the database) and returns the new id. */
    override suspend fun insert(source: Channel): Long =
        performSuspending(db, false, true) { connection ->
            connection.prepare(
                "INSERT INTO sources (name, type, url, username, password, mac, stalkerSerialNumber, stalkerDeviceId, " +
                    "stalkerDeviceId2, stalkerSignature, epgUrl, userAgent, syncLive, syncMovies, syncSeries, hlsSupported, " +
                    "preferHls, livePrerollSecs, liveEnginePreference, liveLatencyMode, liveLatencyCustomSecs, createdAt, lastSyncAt, managed) " +
                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
            ).use { st ->
                ContentRows.bind(*columnValues(source)).invoke(st)
                // The 24 placeholders take columnValues in order; id is not in the column list, so
                // SQLite assigns the row id.
                st.step()
            }
            // last_insert_rowid() is read on the same connection inside the same transaction, so
            // it returns the row id SQLite gave the insert just above.
            connection.prepare("SELECT last_insert_rowid()").use { st -> st.step(); st.getLong(0) }
        }

    /** The source's column values in the order of insert's and upsert's column lists. */
    private fun columnValues(source: Channel): Array<Any?> = arrayOf(
        source.name, source.type.name, source.url, source.username, source.password, source.mac,
        source.stalkerSerialNumber, source.stalkerDeviceId, source.stalkerDeviceId2, source.stalkerSignature,
        source.epgUrl, source.userAgent, source.syncLive, source.syncMovies, source.syncSeries,
        source.hlsSupported.code, source.preferHls, source.livePrerollSecs, source.liveEnginePreference,
        source.liveLatencyMode, source.liveLatencyCustomSecs, source.createdAt, source.lastSyncAt, source.managed,
    )

    /** Deletes the source (its profile links go with it). */
    override suspend fun delete(source: Channel) {
        // Deletes by id only, so the other fields of source do not matter; an id with no row
        // deletes nothing and raises no error.
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM sources WHERE id = ?").use { st ->
                st.bindLong(1, source.id)
                st.step()
            }
        }
    }

    /** The ids of the profiles that the source is linked to. */
    suspend fun linkedProfileIds(sourceId: Long): List<Long> =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT profileId FROM profile_sources WHERE sourceId = ? ORDER BY profileId ASC").use { st ->
                st.bindLong(1, sourceId)
                val out = ArrayList<Long>()
                while (st.step()) out.add(st.getLong(0))
                out
            }
        }

    /** Same as [linkedProfileIds]. */
    suspend fun profileIdsFor(sourceId: Long): List<Long> = linkedProfileIds(sourceId)

    /** Same as [linkedProfileIds]. */
    suspend fun getProfileIds(sourceId: Long): List<Long> = linkedProfileIds(sourceId)

    /** Links a source to a profile (an existing link stays). */
    suspend fun insertProfileSource(ref: ProfileSourceCrossRef) {
        // OR IGNORE turns an insert that would break a constraint of profile_sources into a no-op
        // instead of an exception.
        performSuspending(db, false, true) { connection ->
            connection.prepare("INSERT OR IGNORE INTO profile_sources (profileId, sourceId) VALUES (?, ?)").use { st ->
                st.bindLong(1, ref.profileId)
                st.bindLong(2, ref.sourceId)
                st.step()
            }
        }
    }

    /** Removes the link between a profile and a source. */
    suspend fun deleteProfileSource(profileId: Long, sourceId: Long) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM profile_sources WHERE profileId = ? AND sourceId = ?").use { st ->
                st.bindLong(1, profileId)
                st.bindLong(2, sourceId)
                st.step()
            }
        }
    }

    // SourceStore members of the sync engine (SourceRepository2, SyncManager, SyncUseCase).

    override fun observe(id: Long): QueryFlow =
        createFlow(db, false, arrayOf("sources")) { connection ->
            readSources(connection, "SELECT * FROM sources WHERE id = ?", id).firstOrNull()
        }

    /**
     * The new row takes over the old row's profile links and its content rows (channels, movies,
     * series, categories, guide), so the items keep their ids and the user data that points at them, and
     * the playback preferences keyed by the source's id ("movie:17:42").
     */
    override suspend fun saveIdMapping(mapping: SourceIdMapping) {
        // An oldId of 0 or below means the source never had a row, and equal ids would rewrite
        // every row onto itself, so both return without touching the database.
        if (mapping.oldId <= 0L || mapping.oldId == mapping.newId) return
        // All nine statements run in one write transaction, so a failure part-way leaves no row
        // half moved.
        performSuspending(db, false, true) { connection ->
            for (sql in arrayOf(
                "INSERT OR IGNORE INTO profile_sources (profileId, sourceId) SELECT profileId, ? FROM profile_sources WHERE sourceId = ?",
                "UPDATE channels SET sourceId = ? WHERE sourceId = ?",
                "UPDATE movies SET sourceId = ? WHERE sourceId = ?",
                "UPDATE series SET sourceId = ? WHERE sourceId = ?",
                "UPDATE categories SET sourceId = ? WHERE sourceId = ?",
                "UPDATE provider_category_members SET sourceId = ? WHERE sourceId = ?",
                "UPDATE epg_channels SET sourceId = ? WHERE sourceId = ?",
                "UPDATE epg_programmes SET sourceId = ? WHERE sourceId = ?",
                "UPDATE OR REPLACE playback_prefs SET contentKey = substr(contentKey, 1, instr(contentKey, ':')) || ?1 || substr(contentKey, instr(contentKey, ':') + length(?2) + 1) WHERE substr(contentKey, instr(contentKey, ':') + 1, length(?2) + 1) = ?2 || ':'",
            )) {
                // Every statement takes the new id as parameter 1 and the old id as parameter 2,
                // so one bind order fits all. The first statement copies each profile link of the
                // old id onto the new id; the others repoint the content rows.
                connection.prepare(sql).use { st ->
                    st.bindLong(1, mapping.newId)
                    // Trace of the playback_prefs rewrite with old id 17, new id 20 and key
                    // movie:17:42. instr finds the first ':' at 6, and the substring from 7 of
                    // length('17')+1 = 3 characters is '17:', which matches, so the key becomes
                    // 'movie:' || 20 || ':42' = movie:20:42. A key for id 170 gives '170' and is
                    // left alone. OR REPLACE lets the new key overwrite a conflicting row instead
                    // of failing.
                    st.bindLong(2, mapping.oldId)
                    st.step()
                }
            }
        }
    }

    /**
     * Every link, in no set order.
     */
    override suspend fun getLinks(): List<SourceLink> =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT profileId, sourceId FROM profile_sources").use { st ->
                val out = ArrayList<SourceLink>()
                // Columns are read by position: profileId then sourceId, as in the SELECT.
                while (st.step()) out.add(ProfileSourceCrossRef(st.getLong(0), st.getLong(1)))
                out
            }
        }

    /**
     * Delegates to insertProfileSource, so the same OR IGNORE rule applies.
     */
    override suspend fun insertLink(link: SourceLink) = insertProfileSource(link)

    override suspend fun notify(source: Channel) {
        // One write transaction: the source's content rows go first and its sources row last, all
        // keyed by source.id; if any statement fails, none of the deletes stay.
        performSuspending(db, false, true) { connection ->
            for (sql in arrayOf(
                "DELETE FROM channels WHERE sourceId = ?",
                "DELETE FROM movies WHERE sourceId = ?",
                "DELETE FROM series WHERE sourceId = ?",
                "DELETE FROM categories WHERE sourceId = ?",
                "DELETE FROM provider_category_members WHERE sourceId = ?",
                "DELETE FROM sources WHERE id = ?",
            )) {
                connection.prepare(sql).use { st ->
                    st.bindLong(1, source.id)
                    st.step()
                }
            }
        }
    }

    override suspend fun markSynced(sourceId: Long, at: Long) {
        // A sourceId with no row updates nothing and raises no error.
        performSuspending(db, false, true) { connection ->
            connection.prepare("UPDATE sources SET lastSyncAt = ? WHERE id = ?").use { st ->
                st.bindLong(1, at)
                st.bindLong(2, sourceId)
                st.step()
            }
        }
    }

    /**
     * Updates the row of [source] in place when it exists (so its content rows and profile links,
     * which hang on the id, stay), else stores it as a new row.
     */
    override suspend fun upsert(source: Channel) {
        // updated is the changes() count read after the UPDATE, inside the same transaction.
        val updated = performSuspending(db, false, true) { connection ->
            connection.prepare(
                "UPDATE sources SET name = ?, type = ?, url = ?, username = ?, password = ?, mac = ?, " +
                    "stalkerSerialNumber = ?, stalkerDeviceId = ?, stalkerDeviceId2 = ?, stalkerSignature = ?, epgUrl = ?, " +
                    "userAgent = ?, syncLive = ?, syncMovies = ?, syncSeries = ?, hlsSupported = ?, preferHls = ?, " +
                    "livePrerollSecs = ?, liveEnginePreference = ?, liveLatencyMode = ?, liveLatencyCustomSecs = ?, " +
                    "createdAt = ?, lastSyncAt = ?, managed = ? WHERE id = ?"
            ).use { st ->
                ContentRows.bind(*columnValues(source), source.id).invoke(st)
                // Parameters 1 to 24 are columnValues; parameter 25 is source.id for the WHERE.
                st.step()
            }
            // changes() counts the rows modified by the last statement on this connection, here
            // the UPDATE: 1 when a row has source.id, 0 when none does.
            connection.prepare("SELECT changes()").use { st -> st.step(); st.getLong(0) }
        }
        // A source with id 0, or whose row is gone, matches nothing and is inserted as a new row
        // with a database-given id. That insert runs in its own transaction, after the update's
        // has ended.
        if (updated == 0L) insert(source)
    }

    /**
     * Only channels with a non-null, non-empty epgChannelId are read, ordered by source and then
     * sortOrder, so each source's channels come together in list order.
     */
    override suspend fun loadChannels(): List<GuideChannel> =
        performSuspending(db, true, false) { connection ->
            connection.prepare(
                "SELECT sourceId, epgChannelId, name FROM channels WHERE epgChannelId IS NOT NULL AND epgChannelId != '' ORDER BY sourceId, sortOrder"
            ).use { st ->
                val out = ArrayList<GuideChannel>()
                // Columns are read by position in SELECT order: sourceId, epgChannelId, name.
                while (st.step()) out.add(GuideChannel(st.getLong(0), st.getText(1), st.getText(2)))
                out
            }
        }

    /**
     * The args bind to placeholders 1, 2, … in order. The SQL must select whole sources rows,
     * because readSource looks up each column by name and throws on a missing one. No rows gives
     * an empty list, which getChannel turns into null.
     */
    protected fun readSources(connection: SQLiteConnection, sql: String, vararg args: Long): List<Channel> =
        connection.prepare(sql).use { st ->
            args.forEachIndexed { i, v -> st.bindLong(i + 1, v) }
            val out = ArrayList<Channel>()
            while (st.step()) out.add(readSource(st))
            out
        }

    protected fun readSource(st: SQLiteStatement): Channel {
        // text maps SQL NULL to null; name, type and url are read without it, so they are taken as
        // non-null.
        fun text(name: String): String? = getColumnIndexOrThrow(st, name).let { if (st.isNull(it)) null else st.getText(it) }
        // long has no NULL check; lastSyncAt is the one integer column read through isNull, so
        // only it can come back null.
        fun long(name: String): Long = st.getLong(getColumnIndexOrThrow(st, name))
        // Arguments are positional and follow Channel's constructor order. type must be the name
        // of a SourceType constant, as insert writes it with type.name, or valueOf throws
        // IllegalArgumentException. Flags are true for any nonzero value, and hlsSupported goes
        // back through HlsSupport.fromCode, matching the code insert stores.
        return Channel(
            long("id"),
            st.getText(getColumnIndexOrThrow(st, "name")),
            SourceType.valueOf(st.getText(getColumnIndexOrThrow(st, "type"))),
            st.getText(getColumnIndexOrThrow(st, "url")),
            text("username"),
            text("password"),
            text("mac"),
            text("stalkerSerialNumber"),
            text("stalkerDeviceId"),
            text("stalkerDeviceId2"),
            text("stalkerSignature"),
            text("epgUrl"),
            text("userAgent"),
            long("syncLive") != 0L,
            long("syncMovies") != 0L,
            long("syncSeries") != 0L,
            HlsSupport.fromCode(long("hlsSupported").toInt()),
            long("preferHls") != 0L,
            long("livePrerollSecs").toInt(),
            text("liveEnginePreference"),
            text("liveLatencyMode"),
            long("liveLatencyCustomSecs").toInt(),
            long("createdAt"),
            getColumnIndexOrThrow(st, "lastSyncAt").let { if (st.isNull(it)) null else st.getLong(it) },
            long("managed") != 0L,
        )
    }
}
