// Stand-in name for androidx.room.util.DBUtil's performSuspending (R8-renamed); hands on to
// room-runtime. The name also stands for an app class with an instance member query(String, Int)
// (ProfileFetchCoroutine): the class is left open for it, the Room forwarder sits in the companion.
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

open class QueryRunner {
    companion object {
        // performSuspending(db, isReadOnly, inTransaction, block)
        suspend fun <R> perform(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
            performSuspending(db, isReadOnly, inTransaction, block)
    }
}
