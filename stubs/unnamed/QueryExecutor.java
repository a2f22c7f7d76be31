// Stand-in name for a merged R8 facade (Room + Compose runtime); this file holds its Compose-runtime
// members only. Hands on to compose-runtime.
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class QueryExecutor {
    private QueryExecutor() {}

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
}
