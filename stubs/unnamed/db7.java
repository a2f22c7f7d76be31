// Merged facade db7 (R8-renamed). This file holds only its kotlinx.coroutines members (the lead
// merges the other groups' members in); each hands on to kotlinx-coroutines-core.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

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
}
