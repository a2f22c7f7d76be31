package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

// Merged facade Coroutines (decompiler name of an R8-merged class). This file holds its
// kotlinx.coroutines members (any other library's members go in blocks of their own); each hands on to
// kotlinx-coroutines-core.
@SuppressWarnings({"rawtypes", "unchecked"})
public final class Coroutines {
    // --- group kotlinx.coroutines ---
    // kotlinx.coroutines.BuildersKt.launch (launch$default: mask bit 1 = default context, bit 2 = default start)
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        if ((mask & 1) != 0 || context == null) context = EmptyCoroutineContext.INSTANCE;
        if ((mask & 2) != 0 || start == null) start = CoroutineStart.DEFAULT;
        return BuildersKt.launch(scope, context, start, block);
    }

    // kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context)
    public static CoroutineScope scopeOf(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
    // --- end group kotlinx.coroutines ---

    private Coroutines() {}

    // --- group kotlin stdlib ranges (home) ---
    // kotlin.ranges.RangesKt.coerceIn(int, int, int)
    public static int clamp(int value, int min, int max) { return kotlin.ranges.RangesKt.coerceIn(value, min, max); }

    // kotlin.ranges.RangesKt.coerceIn(float, float, float)
    public static float clamp(float value, float min, float max) { return kotlin.ranges.RangesKt.coerceIn(value, min, max); }
    // --- end group kotlin stdlib ranges (home) ---

    // Compose runtime: ComposableLambdaKt.rememberComposableLambda(key, true, block)
    public static <L> L composableLambda(int key, Object block, Object composer) { return ComposeNodes.composableLambda(key, block, composer); }

    // Compose ui: ComposedModifierKt.materializeModifier(composer, modifier)
    public static <M> M materializeModifier(Object composer, Object modifier) { return ComposeNodes.materialize(composer, modifier); }
}
