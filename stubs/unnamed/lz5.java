// Stand-in name for a merged R8 facade; this file holds its Compose-runtime member only.
// Hands on to compose-runtime.
package unnamed;

public final class lz5 {
    private lz5() {}

    // Compose runtime: SnapshotStateKt.mutableStateOf(value) (structural equality policy)
    public static zw3 l(Object value) { return zw3.of(value, true); }
}
