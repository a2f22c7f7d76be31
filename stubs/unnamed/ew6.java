package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.SnapshotStateKt;
import kotlinx.coroutines.flow.StateFlow;

// Merged facade (R8): the members of each library are kept together here.
public class ew6 {
    public ew6() {
    }

    // --- Kotlin stdlib (kotlin.collections) ---

    // CollectionsKt.build(list) of a buildList builder
    public static <E> ih5<E> j(ih5<E> builder) {
        return builder.build();
    }

    // --- Room ---
    /** androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block) (DBUtil) */
    public static Object R(Continuation continuation, RoomDatabase db, boolean isReadOnly, boolean inTransaction, Function1 block) {
        return DBUtil.performSuspending(db, isReadOnly, inTransaction, block, continuation);
    }

    // --- Room performInTransactionSuspending (SuspendResumeState, the frame of Q) ---
    /** androidx.room.util.performInTransactionSuspending(db, block) (DBUtil); continuation first as in R.
     *  The frame keeps a RoomDatabase and a suspend block; which of Room's (db, suspend block) calls it
     *  was is not shown (the frame is constructed nowhere), DBUtil's is taken as R is DBUtil's too. */
    public static Object Q(Continuation continuation, RoomDatabase db, Function1 block) {
        return DBUtil.performInTransactionSuspending(db, block, continuation);
    }
    // --- end performInTransactionSuspending ---

    // Compose runtime: SnapshotStateKt.collectAsState(StateFlow) with the default context
    @SuppressWarnings("unchecked")
    public static g66 n(Object flow, Object composer) {
        return g66.of(SnapshotStateKt.collectAsState((StateFlow<Object>) flow, null, ty1.unwrap(composer), 0, 1));
    }

    // Compose runtime: SnapshotIntStateKt.mutableIntStateOf(value)
    public static xf4 v(int value) { return new xf4.Cell(value); }

    // --- collectAsState of a Flow (ComposeUiHelper.SubtitleSettings / buildMenuItems) ---
    // Compose runtime: SnapshotStateKt.collectAsState(Flow, initial) with the default context
    @SuppressWarnings("unchecked")
    public static g66 l(Object flow, Object initial, Object composer, int changed) {
        return g66.of(SnapshotStateKt.collectAsState((kotlinx.coroutines.flow.Flow<Object>) flow, initial, null,
                ty1.unwrap(composer), changed & 0x7e, 2));
    }
    // --- end collectAsState of a Flow ---

    // --- compose-ui-unit ---
    // Offset.round() (OffsetKt): a packed Offset to a packed IntOffset
    public static long Y(long offset) {
        return PopupPacking.round(offset);
    }

    // --- plain stand-in: ComposeUiHelper.scheduleDelayed's check on its key (identity not settled): the key must be set ---
    public static void h(int mode, Object key) {
        java.util.Objects.requireNonNull(key);
    }
}
