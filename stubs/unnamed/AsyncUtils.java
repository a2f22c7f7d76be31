// Merged facade AsyncUtils (decompiler name of an R8-merged class). This file holds its
// kotlinx.coroutines members (any other library's members go in blocks of their own); each hands on to
// kotlinx-coroutines-core.
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class AsyncUtils {
    // --- group kotlinx.coroutines ---
    // kotlinx.coroutines.flow.FlowKt.drop(flow, count)
    public static <T> Flow<T> drop(Flow<? extends T> flow, int count) {
        return FlowKt.drop(flow, count);
    }
    // --- end group kotlinx.coroutines ---
}
