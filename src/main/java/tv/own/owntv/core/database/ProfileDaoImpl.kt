/*
 * Reads and writes rows of the `profiles` table through Room's suspending connection API, and
 * readProfile maps each row to a ProfileEntity by column name. Reads run read-only outside a
 * transaction. insert and update run in a write transaction, so the follow-up last_insert_rowid
 * query sees the insert made on the same connection. observeAll wraps the same readAll query in a
 * Flow that Room re-runs whenever `profiles` is invalidated. The unnamed.Scheduler overrides
 * expose the rows as RemoteItem values and turn an incoming RemoteItem back into a new profile
 * through insert.
 */
package tv.own.owntv.core.database

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import unnamed.ProfileEntity

/** DAO of [OwnTVDatabase] for `profiles`. */
open class ProfileDaoImpl(db: RoomDatabase) : RoomDao(db), unnamed.Scheduler {

    /** The profile with this id, or null. */
    suspend fun getById(id: Long): ProfileEntity? =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM profiles WHERE id = ? LIMIT 1").use { st ->
                st.bindLong(1, id)
                // step() returns false when no row matches, so an unknown id yields null rather
                // than an exception.
                if (st.step()) readProfile(st) else null
            }
        }

    /** Every profile, oldest first (the backup reads them). */
    override suspend fun getProfiles(): List<ProfileEntity> =
        performSuspending(db, true, false) { connection -> readAll(connection) }

    /** Every profile, oldest first, again whenever the profiles change (the settings' PROFILES tab). */
    fun observeAll(): Flow<List<ProfileEntity>> = createFlow(db, false, arrayOf("profiles")) { connection -> readAll(connection) }

    /** Same as [getProfiles]. */
    suspend fun getAll(): List<ProfileEntity> = getProfiles()

    /** Same as [getById]. */
    suspend fun get(id: Long): ProfileEntity? = getById(id)

    /** Stores a new profile (its id is left to the database when 0) and returns its id. */
    suspend fun insert(profile: ProfileEntity): Long =
        performSuspending(db, false, true) { connection ->
            connection.prepare(
                "INSERT INTO profiles (id, name, avatarColor, avatarId, isKids, pinHash, createdAt) VALUES (?, ?, ?, ?, ?, ?, ?)"
            ).use { st ->
                if (profile.id == 0L) st.bindNull(1) else st.bindLong(1, profile.id)
                // The fields go to placeholders 2 to 7, after the id at 1; update instead starts
                // them at 1, so its id lands at 7 for the WHERE clause.
                bindFields(st, profile, 2)
                st.step()
            }
            // last_insert_rowid() is tracked per connection, so it is read on the same connection,
            // inside the same transaction, right after the INSERT; it returns the rowid of the row
            // just stored.
            connection.prepare("SELECT last_insert_rowid()").use { st -> st.step(); st.getLong(0) }
        }

    /** Writes the profile's fields to its row. */
    suspend fun update(profile: ProfileEntity) {
        performSuspending(db, false, true) { connection ->
            connection.prepare(
                "UPDATE profiles SET name = ?, avatarColor = ?, avatarId = ?, isKids = ?, pinHash = ?, createdAt = ? WHERE id = ?"
            ).use { st ->
                bindFields(st, profile, 1)
                // Placeholder 7 feeds the WHERE id; an id with no row updates nothing and raises
                // no error.
                st.bindLong(7, profile.id)
                st.step()
            }
        }
    }

    // unnamed.Scheduler: the profiles as the sync code (SyncManager) sees them.

    override suspend fun getItems(): List<unnamed.RemoteItem> =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT * FROM profiles ORDER BY id ASC").use { st ->
                val out = ArrayList<unnamed.RemoteItem>()
                while (st.step()) {
                    val p = readProfile(st)
                    // Only id, name, avatarId, isKids and pinHash are passed on; avatarColor and
                    // createdAt are not carried.
                    out.add(unnamed.RemoteItem(p.id, p.name, p.avatarId, p.isKids, p.pinHash))
                }
                out
            }
        }

    /**
     * The item's fields map by position onto ProfileEntity: avatarColor is fixed at 0 and
     * createdAt is the current time, and an item id of 0 leaves the id to the database through
     * insert.
     */
    override suspend fun add(item: unnamed.RemoteItem): Long =
        insert(ProfileEntity(item.id, item.name, 0, item.kind, item.flag, item.token, System.currentTimeMillis()))

    /**
     * first is the placeholder index of name, and the six fields take first to first+5, e.g. first
     * = 2 binds pinHash at 6 and createdAt at 7. isKids is stored as 1 or 0 and a null pinHash as
     * SQL NULL.
     */
    private fun bindFields(st: SQLiteStatement, profile: ProfileEntity, first: Int) {
        st.bindText(first, profile.name)
        st.bindLong(first + 1, profile.avatarColor.toLong())
        st.bindLong(first + 2, profile.avatarId.toLong())
        st.bindLong(first + 3, if (profile.isKids) 1L else 0L)
        if (profile.pinHash == null) st.bindNull(first + 4) else st.bindText(first + 4, profile.pinHash)
        st.bindLong(first + 5, profile.createdAt)
    }

    /**
     * Shared by getProfiles and observeAll, so both return the rows sorted by ascending id, using
     * whatever connection the caller holds.
     */
    private fun readAll(connection: SQLiteConnection): List<ProfileEntity> =
        connection.prepare("SELECT * FROM profiles ORDER BY id ASC").use { st ->
            val out = ArrayList<ProfileEntity>()
            while (st.step()) out.add(readProfile(st))
            out
        }

    /**
     * Columns are looked up by name, so the column order of SELECT * does not matter, and a
     * missing column makes getColumnIndexOrThrow throw. isKids reads back as true for any nonzero
     * value.
     */
    private fun readProfile(st: SQLiteStatement): ProfileEntity = ProfileEntity(
        st.getLong(getColumnIndexOrThrow(st, "id")),
        st.getText(getColumnIndexOrThrow(st, "name")),
        st.getLong(getColumnIndexOrThrow(st, "avatarColor")).toInt(),
        st.getLong(getColumnIndexOrThrow(st, "avatarId")).toInt(),
        st.getLong(getColumnIndexOrThrow(st, "isKids")) != 0L,
        getColumnIndexOrThrow(st, "pinHash").let { if (st.isNull(it)) null else st.getText(it) },
        st.getLong(getColumnIndexOrThrow(st, "createdAt")),
    )
}
