// Merged facade (R8): static members of several libraries under one renamed name.
// Each helper group adds only its own members here.
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ew6 {
    private ew6() {
    }

    // --- Room ---
    /** androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block) (DBUtil) */
    public static Object R(Continuation continuation, RoomDatabase db, boolean isReadOnly, boolean inTransaction, Function1 block) {
        return DBUtil.performSuspending(db, isReadOnly, inTransaction, block, continuation);
    }
}
