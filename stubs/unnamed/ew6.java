// Stand-in name for a merged R8 facade; this file holds its Compose-runtime members only.
// Hands on to compose-runtime. (Not final: a first-commit class extends it.)
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import kotlinx.coroutines.flow.StateFlow;

public class ew6 {
    protected ew6() {}

    // Compose runtime: SnapshotStateKt.collectAsState(StateFlow) with the default context
    @SuppressWarnings("unchecked")
    public static g66 n(Object flow, Object composer) {
        return g66.of(SnapshotStateKt.collectAsState((StateFlow<Object>) flow, null, ty1.unwrap(composer), 0, 1));
    }

    // Compose runtime: SnapshotIntStateKt.mutableIntStateOf(value)
    public static xf4 v(int value) { return new xf4.Cell(value); }
}
