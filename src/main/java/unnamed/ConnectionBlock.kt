package unnamed

import androidx.room.RoomDatabase
import androidx.room.Transactor
import kotlin.coroutines.Continuation

// Block that ConnectionUseCoroutine runs on the connection that RoomDatabase.useConnection lends:
// inside a transaction (deferred when read-only, immediate otherwise, syncing the invalidation
// tracker before a write and refreshing it after) or straight on the connection; the caller's
// block receives the raw SQLiteConnection.
class ConnectionBlock(
    val inTransaction: Boolean,
    val readOnly: Boolean,
    val database: RoomDatabase,
    val continuation: Continuation<*>?,
    val block: CoroutineResumer,
    val variant: Int
) : suspend (Transactor) -> Any? {
    override suspend fun invoke(transactor: Transactor): Any? {
        if (!inTransaction) {
            return block.invoke(RoomInternals.rawConnection(transactor))
        }
        val type = if (readOnly) Transactor.SQLiteTransactionType.DEFERRED
        else Transactor.SQLiteTransactionType.IMMEDIATE
        if (!readOnly && !transactor.inTransaction()) {
            database.invalidationTracker.sync()
        }
        val result = transactor.withTransaction(type) {
            block.invoke(RoomInternals.rawConnection(this))
        }
        if (!readOnly) {
            database.invalidationTracker.refreshAsync()
        }
        return result
    }
}
