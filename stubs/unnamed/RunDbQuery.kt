// Stand-in name for androidx.room.util.DBUtil's performSuspending (R8-renamed, as ChannelEpgLoader.kt
// calls it); hands on to room-runtime's real performSuspending.
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

/** performSuspending(db, isReadOnly, inTransaction, block). */
suspend fun <R> runDbQuery(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
    performSuspending(db, isReadOnly, inTransaction, block)
