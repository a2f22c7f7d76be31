/*
 * Picks a Room connection mode by variant and passes the caller's block, wrapped in a
 * ConnectionBlock, to useConnection, returning that call's result.
 */
package unnamed

import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineScope

// Suspend block that runs a ConnectionBlock on a database connection.
class ConnectionUseCoroutine(
    val variant: Int,
    val database: RoomDatabase,
    val allowTransactional: Boolean,
    val readOnly: Boolean,
    val block: CoroutineResumer
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (variant == 0) {
            // This is false only when the database is in compatibility mode and already inside a
            // transaction, and then variant 0 passes false for the transactional flag.
            val shouldUse = !database.inCompatibilityMode() || !database.inTransaction()
            return database.useConnection(
                readOnly,
                ConnectionBlock(allowTransactional && shouldUse, readOnly, database, null, block, 0)
            )
        } else {
            // Variant 1 swaps the flags: allowTransactional goes to useConnection and readOnly
            // becomes the first ConnectionBlock flag.
            return database.useConnection(
                allowTransactional,
                ConnectionBlock(readOnly, allowTransactional, database, null, block, 1)
            )
        }
    }
}
