// Stand-in name for androidx.room.util.DBUtil's performSuspending (R8-renamed); hands on to
// room-runtime.
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

object QueryRunner {
    // performSuspending(db, isReadOnly, inTransaction, block)
    suspend fun <R> perform(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        performSuspending(db, isReadOnly, inTransaction, block)
}
