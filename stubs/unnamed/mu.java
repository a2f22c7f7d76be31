package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

// Merged facade (R8): static members of several libraries under one renamed name.
// Its members are kept in one block per library.
public final class mu {
    private mu() {
    }

    // --- Room ---
    /** androidx.room.util.getColumnIndexOrThrow(SQLiteStatement, name) (SQLiteStatementUtil) */
    public static int v(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    // --- group kotlinx.coroutines ---
    // kotlinx.coroutines.flow.FlowKt.launchIn(flow, scope)
    public static Job y(Flow<?> flow, CoroutineScope scope) {
        return FlowKt.launchIn(flow, scope);
    }
    // --- end group kotlinx.coroutines ---

    // Compose runtime-saveable: RememberSaveableKt.rememberSaveable(inputs, autoSaver, null, init)
    public static Object F(Object[] inputs, Object init, Object composer, int changed) {
        return Effects.saveable(inputs, null, init, composer);
    }

    // --- compose ---
    // activity-compose: BackHandlerKt.BackHandler(enabled, onBack) ($default mask: bit 0 = enabled defaults to true)
    public static void a(boolean enabled, ActionHandler onBack, ty1 composer, int changed, int mask) {
        androidx.activity.compose.BackHandlerKt.BackHandler(enabled, onBack, composer, changed, mask);
    }
    // --- end compose ---

    // --- plain stand-in: the policy constant ComposeUiHelper.scheduleDelayed reads (identity not settled) ---
    public static final i36 o = new i36();
}
