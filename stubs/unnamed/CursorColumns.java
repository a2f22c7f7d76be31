// Merged facade CursorColumns (decompiler name of an R8-merged class). This file holds only its
// kotlinx.coroutines members (the lead merges the other groups' members in); each hands on to
// kotlinx-coroutines-core.
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CursorColumns {
    // --- group kotlinx.coroutines ---
    // kotlinx.coroutines.flow.FlowKt.launchIn(flow, scope)
    public static Job launchIn(Flow flow, CoroutineScope scope) {
        return FlowKt.launchIn(flow, scope);
    }
    // --- end group kotlinx.coroutines ---
}
