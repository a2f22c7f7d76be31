// Stand-in name for a merged R8 facade; this file holds its Compose-runtime member only.
// Hands on to compose-runtime.
package unnamed;

public final class CoroutineBuilder {
    private CoroutineBuilder() {}

    // Compose runtime: EffectsKt.LaunchedEffect(key1, block)
    public static void launchedEffect(Object block, Object composer, Object key1) { Effects.launched(new Object[] {key1}, block, composer); }
}
