// Merged facade CoroutineBuilders (decompiler name of an R8-merged class). This file holds its
// kotlinx.coroutines members (any other library's members go in blocks of their own); each hands on to
// kotlinx-coroutines-core.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CoroutineBuilders {
    // --- group kotlinx.coroutines ---
    // kotlinx.coroutines.BuildersKt.launch (launch$default: mask bit 1 = default context, bit 2 = default start)
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        if ((mask & 1) != 0 || context == null) context = EmptyCoroutineContext.INSTANCE;
        if ((mask & 2) != 0 || start == null) start = CoroutineStart.DEFAULT;
        return BuildersKt.launch(scope, context, start, block);
    }
    // --- end group kotlinx.coroutines ---
}
