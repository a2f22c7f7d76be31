package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

// Merged facade db7 (R8-renamed). This file holds its kotlinx.coroutines members (any other
// library's members go in blocks of their own); each hands on to kotlinx-coroutines-core.
@SuppressWarnings({"rawtypes", "unchecked"})
public final class db7 {
    // --- group kotlinx.coroutines ---
    // kotlinx.coroutines.BuildersKt.launch (launch$default: mask bit 1 = default context, bit 2 = default start)
    public static Job L(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        if ((mask & 1) != 0 || context == null) context = EmptyCoroutineContext.INSTANCE;
        if ((mask & 2) != 0 || start == null) start = CoroutineStart.DEFAULT;
        return BuildersKt.launch(scope, context, start, block);
    }

    // kotlinx.coroutines.BuildersKt.withContext (called with an explicit continuation)
    public static Object i0(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }
    // --- end group kotlinx.coroutines ---

    private db7() {}

    // Compose runtime: EffectsKt.LaunchedEffect(key1, block)
    public static void d(Object block, Object composer, Object key1) { Effects.launched(new Object[] {key1}, block, composer); }

    // Compose runtime: EffectsKt.LaunchedEffect(key1, key2, block)
    public static void e(Object key1, Object key2, Object block, Object composer) { Effects.launched(new Object[] {key1, key2}, block, composer); }

    // --- LaunchedEffect with vararg keys (ComposeUiHelper.PlayerHud) ---
    // Compose runtime: EffectsKt.LaunchedEffect(vararg keys, block)
    public static void g(Object[] keys, Object block, Object composer) { Effects.launched(keys, block, composer); }
    // --- end LaunchedEffect with vararg keys ---

    // Compose runtime: EffectsKt.DisposableEffect(key1, key2, effect)
    public static void b(Object key1, Object key2, Object effect, Object composer) { Effects.disposable(new Object[] {key1, key2}, effect, composer); }

    // Compose runtime: EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext, composer)
    @SuppressWarnings("unchecked")
    public static <S> S v(Object composer) {
        return (S) androidx.compose.runtime.EffectsKt.createCompositionCoroutineScope(
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, ty1.unwrap(composer));
    }

    // --- Compose foundation members ---

    // ScrollKt.verticalScroll(modifier, state, enabled) with the default fling, not reversed
    public static ip3 Y(Modifier modifier, ScrollState state, boolean enabled) {
        return ip3.of(ScrollKt.verticalScroll(modifier, state, enabled, null, false));
    }

    // ScrollKt.rememberScrollState(0, composer)
    public static ScrollState W(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }
}
