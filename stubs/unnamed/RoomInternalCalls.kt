// Extension forms of room-runtime's module-internal RoomDatabase / InvalidationTracker members
// (useConnection, inCompatibilityMode, sync), called as members by the inlined Room code of the
// Kotlin files; each hands on to the real member through RoomInternals.
package unnamed

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.Transactor
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// androidx.room.RoomDatabase.inCompatibilityMode()
fun RoomDatabase.inCompatibilityMode(): Boolean = RoomInternals.inCompatibilityMode(this)

// androidx.room.RoomDatabase.useConnection(isReadOnly, block)
@Suppress("UNCHECKED_CAST")
suspend fun <R> RoomDatabase.useConnection(isReadOnly: Boolean, block: suspend (Transactor) -> R): R =
    suspendCoroutineUninterceptedOrReturn { continuation: Continuation<R> ->
        RoomInternals.useConnection(
            this, isReadOnly, block as Function2<Transactor, Continuation<R>, Any?>, continuation
        )
    }

// androidx.room.InvalidationTracker.sync()
suspend fun InvalidationTracker.sync() {
    suspendCoroutineUninterceptedOrReturn { continuation: Continuation<Unit> ->
        RoomInternals.sync(this, continuation)
    }
}
