// Merged facade xh3 (R8-renamed). This file holds only its kotlinx.coroutines members (the lead
// merges the other groups' members in); each hands on to kotlinx-coroutines-core.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class xh3 {
    // --- group kotlinx.coroutines ---
    // kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context)
    public static CoroutineScope b(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
    // --- end group kotlinx.coroutines ---
}
