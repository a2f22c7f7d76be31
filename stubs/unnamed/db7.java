// Stand-in name for a merged R8 facade; this file holds its Compose-runtime members only.
// Hands on to compose-runtime.
package unnamed;

public final class db7 {
    private db7() {}

    // Compose runtime: EffectsKt.LaunchedEffect(key1, block)
    public static void d(Object block, Object composer, Object key1) { Effects.launched(new Object[] {key1}, block, composer); }

    // Compose runtime: EffectsKt.LaunchedEffect(key1, key2, block)
    public static void e(Object key1, Object key2, Object block, Object composer) { Effects.launched(new Object[] {key1, key2}, block, composer); }

    // Compose runtime: EffectsKt.DisposableEffect(key1, key2, effect)
    public static void b(Object key1, Object key2, Object effect, Object composer) { Effects.disposable(new Object[] {key1, key2}, effect, composer); }

    // Compose runtime: EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext, composer)
    @SuppressWarnings("unchecked")
    public static <S> S v(Object composer) {
        return (S) androidx.compose.runtime.EffectsKt.createCompositionCoroutineScope(
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, ty1.unwrap(composer));
    }
}
