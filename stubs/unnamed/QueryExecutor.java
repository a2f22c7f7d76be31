// Merged facade (R8): static members of several libraries under one readable name (twin of ew6).
// Each helper group adds only its own members here.
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class QueryExecutor {
    private QueryExecutor() {
    }

    // --- Room ---
    /** androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block) (DBUtil) */
    public static Object execute(Continuation continuation, RoomDatabase db, boolean isReadOnly, boolean inTransaction, Function1 block) {
        return DBUtil.performSuspending(db, isReadOnly, inTransaction, block, continuation);
    }
}
