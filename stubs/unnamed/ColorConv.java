// Stand-in name for a merged R8 facade; this file holds its Compose-runtime member only.
// Hands on to compose-runtime.
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ColorConv {
    private ColorConv() {}

    // Compose runtime: RecomposeScopeImplKt.updateChangedFlags
    public static int keyOf(int flags) { return RecomposeScopeImplKt.updateChangedFlags(flags); }

    // Compose runtime: RecomposeScopeImplKt.updateChangedFlags
    public static int updateChangedFlags(int flags) { return RecomposeScopeImplKt.updateChangedFlags(flags); }

    // Compose runtime: RecomposeScopeImplKt.updateChangedFlags
    public static int e0(int flags) { return RecomposeScopeImplKt.updateChangedFlags(flags); }

    // Compose runtime: RecomposeScopeImplKt.updateChangedFlags
    public static int changedFlags(int flags) { return RecomposeScopeImplKt.updateChangedFlags(flags); }

    // Compose runtime: RecomposeScopeImplKt.updateChangedFlags
    public static int mergeFlags(int flags) { return RecomposeScopeImplKt.updateChangedFlags(flags); }

    // Compose runtime: CompositionLocalKt.CompositionLocalProvider(values, content)
    public static void provideLocals(androidx.compose.runtime.ProvidedValue<?>[] values, Object content, Object composer, int changed) {
        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(values,
                (kotlin.jvm.functions.Function2) ComposeBodies.adapt(content), ty1.unwrap(composer), changed);
    }

    // --- compose ---
    // Compose runtime: RecomposeScopeImplKt.updateChangedFlags
    public static int fromIndex(int flags) { return RecomposeScopeImplKt.updateChangedFlags(flags); }

    // Compose ui-graphics: ColorKt.Color(argb) as the packed Color value
    public static long b(int argb) { return androidx.compose.ui.graphics.ColorKt.Color(argb); }
    // --- end compose ---

    // --- kotlin stdlib ---
    // kotlin.collections.MapsKt.getValue(map, key): the value, or NoSuchElementException
    public static <K, V> V create(K key, java.util.Map<K, ? extends V> map) {
        return kotlin.collections.MapsKt.getValue(map, key);
    }
    // --- end kotlin stdlib ---

    // --- kotlin stdlib ---
    // kotlin.collections.MapsKt.getValue(map, key) (the same function as create)
    public static <K, V> V lookup(K key, java.util.Map<K, ? extends V> map) {
        return kotlin.collections.MapsKt.getValue(map, key);
    }
    // --- end kotlin stdlib ---
}
