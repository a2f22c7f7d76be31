// Bridge to the module-internal members of room-runtime that the inlined Room code calls
// (RoomDatabase.useConnection / inCompatibilityMode, InvalidationTracker.sync,
// RawConnectionAccessor.rawConnection); hands on to
// androidx.room (2.7) itself: Java reaches their JVM names, which Kotlin callers cannot.
package unnamed;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.RawConnectionAccessor;
import androidx.sqlite.SQLiteConnection;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class RoomInternals {
    private RoomInternals() {}

    // androidx.room.RoomDatabase.inCompatibilityMode()
    public static boolean inCompatibilityMode(RoomDatabase db) {
        return db.inCompatibilityMode$room_runtime_release();
    }

    // androidx.room.RoomDatabase.useConnection(isReadOnly, block)
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object useConnection(RoomDatabase db, boolean isReadOnly, Function2 block, Continuation continuation) {
        return db.useConnection$room_runtime_release(isReadOnly, block, continuation);
    }

    // androidx.room.InvalidationTracker.sync()
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object sync(InvalidationTracker tracker, Continuation continuation) {
        return tracker.sync$room_runtime_release(continuation);
    }

    // androidx.room.coroutines.RawConnectionAccessor.rawConnection (of a pooled connection)
    public static SQLiteConnection rawConnection(Object pooledConnection) {
        return ((RawConnectionAccessor) pooledConnection).getRawConnection();
    }
}
