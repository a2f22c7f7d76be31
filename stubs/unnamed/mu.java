// Merged facade mu (R8-renamed). This file holds only its kotlinx.coroutines member (the lead
// merges the other groups' members in); it hands on to kotlinx-coroutines-core.
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class mu {
    // --- group kotlinx.coroutines ---
    // kotlinx.coroutines.flow.FlowKt.launchIn(flow, scope)
    public static Job y(Flow<?> flow, CoroutineScope scope) {
        return FlowKt.launchIn(flow, scope);
    }
    // --- end group kotlinx.coroutines ---
}
