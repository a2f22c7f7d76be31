package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

// Merged facade CoroutineBuilder (decompiler name of an R8-merged class). This file holds its
// kotlinx.coroutines members (any other library's members go in blocks of their own); each hands on to
// kotlinx-coroutines-core.
@SuppressWarnings({"rawtypes", "unchecked"})
public final class CoroutineBuilder {
    // --- group kotlinx.coroutines ---
    // kotlinx.coroutines.BuildersKt.launch (launch$default: mask bit 1 = default context, bit 2 = default start)
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        if ((mask & 1) != 0 || context == null) context = EmptyCoroutineContext.INSTANCE;
        if ((mask & 2) != 0 || start == null) start = CoroutineStart.DEFAULT;
        return BuildersKt.launch(scope, context, start, block);
    }

    // kotlinx.coroutines.BuildersKt.launch (same as launch, other short name)
    public static Job L(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return launch(scope, context, start, block, mask);
    }

    // kotlinx.coroutines.BuildersKt.launch with the default start (mask bit 1 = default context)
    public static Job k(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return launch(scope, context, null, block, mask | 2);
    }
    // --- end group kotlinx.coroutines ---

    private CoroutineBuilder() {}

    // Compose runtime: EffectsKt.LaunchedEffect(key1, block)
    public static void launchedEffect(Object block, Object composer, Object key1) { Effects.launched(new Object[] {key1}, block, composer); }

    // --- compose ui util ---
    // androidx.compose.ui.util.MathHelpersKt.lerp(start, stop, fraction)
    public static float N(float start, float stop, float fraction) {
        return androidx.compose.ui.util.MathHelpersKt.lerp(start, stop, fraction);
    }
}
