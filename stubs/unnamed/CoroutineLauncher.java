// Stand-in name for a merged R8 facade; this file holds its Compose-runtime members only.
// Hands on to compose-runtime.
package unnamed;

public final class CoroutineLauncher {
    private CoroutineLauncher() {}

    // Compose runtime: EffectsKt.rememberCoroutineScope()
    public static kotlinx.coroutines.CoroutineScope rememberScope(Object composer) { return Effects.scope(composer); }

    // Compose runtime: EffectsKt.LaunchedEffect(key1, key2, key3, block)
    public static void launchEffect(Object key1, Object key2, Object key3, Object block, Object composer) {
        Effects.launched(new Object[] {key1, key2, key3}, block, composer);
    }

    // Compose runtime: SnapshotStateKt.produceState(initialValue, keys, producer)
    public static g66 produceState(Object initial, Object[] keys, Object producer, Object composer) {
        return Effects.produce(initial, keys, producer, composer);
    }
}
