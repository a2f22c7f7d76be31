// Stand-in name for androidx.compose.runtime.SnapshotStateKt (R8 output under a readable name); this
// file holds its state factories only. Hands on to compose-runtime.
package unnamed;

public final class SnapshotStates {
    private SnapshotStates() {}

    // Compose runtime: SnapshotStateKt.mutableStateOf(value)
    public static zw3 mutableStateOf(Object value) { return zw3.of(value, true); }
}
