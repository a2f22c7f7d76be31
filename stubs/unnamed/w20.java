// Merged facade w20 (R8-renamed). This file holds only the coroutine-context member (the lead
// merges the other groups' members in); it hands on to kotlin-stdlib's CoroutineContext.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class w20 {
    // --- group kotlinx.coroutines ---
    // kotlin.coroutines.CoroutineContext.DefaultImpls.plus (context + context, as for SupervisorJob() + Dispatchers.IO)
    public static CoroutineContext Q(CoroutineContext left, CoroutineContext right) {
        return left.plus(right);
    }
    // --- end group kotlinx.coroutines ---
}
