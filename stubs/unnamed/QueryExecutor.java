package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import androidx.compose.runtime.SnapshotStateKt;
import kotlinx.coroutines.flow.StateFlow;

// Merged facade (R8): static members of several libraries under one readable name (twin of ew6).
// Its members are kept in one block per library.
public final class QueryExecutor {
    private QueryExecutor() {
    }

    // --- Room ---
    /** androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block) (DBUtil) */
    public static Object execute(Continuation continuation, RoomDatabase db, boolean isReadOnly, boolean inTransaction, Function1 block) {
        return DBUtil.performSuspending(db, isReadOnly, inTransaction, block, continuation);
    }

    // --- group kotlinx.coroutines ---
    // kotlinx.coroutines.flow.FlowKt.combine(flow1, flow2, flow3, flow4, transform)
    public static Flow combine(Flow flow1, Flow flow2, Flow flow3, Flow flow4, Function5 transform) {
        return FlowKt.combine(flow1, flow2, flow3, flow4, transform);
    }
    // --- end group kotlinx.coroutines ---

    // --- kotlin stdlib ---
    // kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity)
    public static Object h(int arity, Object function) {
        return kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
    // --- end kotlin stdlib ---

    // --- kotlin stdlib ---
    /** kotlin.jvm.internal.CollectionToArray.toArray(collection) (a Kotlin collection's toArray()) */
    public static Object[] toArray(java.util.Collection collection) {
        return kotlin.jvm.internal.CollectionToArray.toArray(collection);
    }

    /** kotlin.jvm.internal.CollectionToArray.toArray(collection, array) (a Kotlin collection's toArray(T[])) */
    public static Object[] toArray(java.util.Collection collection, Object[] array) {
        return kotlin.jvm.internal.CollectionToArray.toArray(collection, array);
    }
    // --- end kotlin stdlib ---

    // Compose runtime: SnapshotStateKt.collectAsState(Flow, initial)
    @SuppressWarnings("unchecked")
    public static g66 collect(Object flow, Object initial, Object composer, int changed) {
        return g66.of(SnapshotStateKt.collectAsState((Flow<Object>) flow, initial, null, ty1.unwrap(composer), 0, 2));
    }

    // Compose runtime: SnapshotStateKt.collectAsState(StateFlow)
    @SuppressWarnings("unchecked")
    public static <S> S collectAsState(Object flow, Object composer) {
        return (S) g66.of(SnapshotStateKt.collectAsState((StateFlow<Object>) flow, null, ty1.unwrap(composer), 0, 1));
    }

    // --- Compose UI key events (remote keys) ---
    /** androidx.compose.ui.input.key.Key(nativeKeyCode) (Key_androidKt.Key), as its packed long */
    public static long toKey(int nativeKeyCode) { return androidx.compose.ui.input.key.Key_androidKt.Key(nativeKeyCode); }

    /** androidx.compose.ui.input.key.Key(nativeKeyCode) (Key_androidKt.Key), as its packed long */
    public static long toKeyId(int nativeKeyCode) { return androidx.compose.ui.input.key.Key_androidKt.Key(nativeKeyCode); }

    /** androidx.compose.ui.input.key.Key(nativeKeyCode) (Key_androidKt.Key), as its packed long */
    public static long mapKey(int nativeKeyCode) { return androidx.compose.ui.input.key.Key_androidKt.Key(nativeKeyCode); }
}
