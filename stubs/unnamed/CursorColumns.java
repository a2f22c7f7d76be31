package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

// Merged facade (R8): static members of several libraries under one readable name (twin of mu).
// Its members are kept in one block per library.
public final class CursorColumns {
    private CursorColumns() {
    }

    // --- Room ---
    /** androidx.room.util.getColumnIndexOrThrow(SQLiteStatement, name) (SQLiteStatementUtil) */
    public static int v(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    // --- group kotlinx.coroutines ---
    // kotlinx.coroutines.flow.FlowKt.launchIn(flow, scope)
    public static Job launchIn(Flow flow, CoroutineScope scope) {
        return FlowKt.launchIn(flow, scope);
    }
    // --- end group kotlinx.coroutines ---

    // Compose runtime-saveable: RememberSaveableKt.rememberSaveable(inputs, saver, null, init)
    public static Object rememberSaveable(Object[] inputs, Object saver, Object init, Object composer, int changed) {
        return Effects.saveable(inputs, saver, init, composer);
    }

    // --- compose ---
    // activity-compose: BackHandlerKt.BackHandler(enabled, onBack) ($default mask: bit 0 = enabled defaults to true)
    public static void backHandler(boolean enabled, ActionHandler onBack, ty1 composer, int changed, int mask) {
        androidx.activity.compose.BackHandlerKt.BackHandler(enabled, onBack, composer, changed, mask);
    }
    // --- end compose ---
}
