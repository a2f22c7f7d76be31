// Merged facade QueryExecutor (decompiler name of an R8-merged class). This file holds only its
// kotlinx.coroutines members (the lead merges the other groups' members in); each hands on to
// kotlinx-coroutines-core.
package unnamed;

import kotlin.jvm.functions.Function5;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class QueryExecutor {
    // --- group kotlinx.coroutines ---
    // kotlinx.coroutines.flow.FlowKt.combine(flow1, flow2, flow3, flow4, transform)
    public static Flow combine(Flow flow1, Flow flow2, Flow flow3, Flow flow4, Function5 transform) {
        return FlowKt.combine(flow1, flow2, flow3, flow4, transform);
    }
    // --- end group kotlinx.coroutines ---
}
