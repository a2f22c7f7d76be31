// Merged facade Extensions (decompiler name of an R8-merged class). This file holds its
// kotlinx.coroutines members (any other library's members go in blocks of their own); each hands on to
// kotlinx-coroutines-core.
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Extensions {
    // --- group kotlinx.coroutines ---
    // kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(flow)
    public static Flow distinctValues(Flow flow) {
        return FlowKt.distinctUntilChanged(flow);
    }
    // --- end group kotlinx.coroutines ---
    // --- compose ---
    // androidx.compose.ui.node.DelegatableNodeKt.requireOwner(node)
    public static androidx.compose.ui.node.Owner requireOwner(androidx.compose.ui.node.DelegatableNode node) {
        return androidx.compose.ui.node.DelegatableNodeKt.requireOwner(node);
    }
    // --- end compose ---
}
