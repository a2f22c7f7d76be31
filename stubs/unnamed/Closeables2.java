// Merged facade Closeables2 (decompiler name of an R8-merged class). This file holds only its
// kotlinx.coroutines members (the lead merges the other groups' members in); each hands on to
// kotlinx-coroutines-core.
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class Closeables2 {
    // --- group kotlinx.coroutines ---
    // kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context)
    public static CoroutineScope scopeOf(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    // kotlinx.coroutines.CoroutineScopeKt.cancel(scope, cause)
    public static void cancel(CoroutineScope scope, CancellationException cause) {
        CoroutineScopeKt.cancel(scope, cause);
    }
    // --- end group kotlinx.coroutines ---
}
