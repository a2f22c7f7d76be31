package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

// Merged facade CoroutineLauncher (decompiler name of an R8-merged class). This file holds its
// kotlinx.coroutines members (any other library's members go in blocks of their own); each hands on to
// kotlinx-coroutines-core.
@SuppressWarnings({"rawtypes", "unchecked"})
public final class CoroutineLauncher {
    // --- group kotlinx.coroutines ---
    // kotlinx.coroutines.BuildersKt.launch (launch$default: mask bit 1 = default context, bit 2 = default start)
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        if ((mask & 1) != 0 || context == null) context = EmptyCoroutineContext.INSTANCE;
        if ((mask & 2) != 0 || start == null) start = CoroutineStart.DEFAULT;
        return BuildersKt.launch(scope, context, start, block);
    }

    // kotlinx.coroutines.flow.FlowKt.flow(block): a cold flow that runs the suspend block (receiver FlowCollector) per collector
    public static Flow create(Function2 block) {
        return FlowKt.flow(block);
    }
    // --- end group kotlinx.coroutines ---

    // --- group room (EPG) ---
    // androidx.room.coroutines.FlowUtil.createFlow(db, inTransaction, tableNames, block): the block's result, again whenever the tables change
    public static Flow createFlow(androidx.room.RoomDatabase db, boolean inTransaction, String[] tableNames, kotlin.jvm.functions.Function1 block) {
        return androidx.room.coroutines.FlowUtil.createFlow(db, inTransaction, tableNames, block);
    }
    // --- end group room (EPG) ---

    private CoroutineLauncher() {}

    // Compose runtime: EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext, composer), the inlined
    // rememberCoroutineScope's body: the caller remembers the scope in its own slot
    public static kotlinx.coroutines.CoroutineScope rememberScope(Object composer) { return androidx.compose.runtime.EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, ty1.unwrap(composer)); }

    // Compose runtime: EffectsKt.LaunchedEffect(key1, key2, key3, block)
    public static void launchEffect(Object key1, Object key2, Object key3, Object block, Object composer) {
        Effects.launched(new Object[] {key1, key2, key3}, block, composer);
    }

    // Compose runtime: SnapshotStateKt.produceState(initialValue, keys, producer)
    public static g66 produceState(Object initial, Object[] keys, Object producer, Object composer) {
        return Effects.produce(initial, keys, producer, composer);
    }
}
