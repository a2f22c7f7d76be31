// Merged facade FlowOperators (decompiler name of an R8-merged class). This file holds its
// kotlinx.coroutines members (any other library's members go in blocks of their own); each hands on to
// kotlinx-coroutines-core. (The empty first-commit unnamed/FlowOperators.kt stays empty.)
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class FlowOperators {
    // --- group kotlinx.coroutines ---
    // kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(replay = 0, extraBufferCapacity, onBufferOverflow)
    // (MutableSharedFlow$default with the constant replay dropped: mask bit 1 = default replay,
    // bit 2 = default extraBufferCapacity, bit 4 = default onBufferOverflow)
    public static MutableSharedFlow create(int extraBufferCapacity, int mask, BufferOverflow onBufferOverflow) {
        if ((mask & 2) != 0) extraBufferCapacity = 0;
        if ((mask & 4) != 0 || onBufferOverflow == null) onBufferOverflow = BufferOverflow.SUSPEND;
        return SharedFlowKt.MutableSharedFlow(0, extraBufferCapacity, onBufferOverflow);
    }

    // kotlinx.coroutines.flow.FlowKt.debounce(flow, timeoutMillis)
    public static <T> Flow<T> debounce(Flow<? extends T> flow, long timeoutMillis) {
        return FlowKt.debounce(flow, timeoutMillis);
    }

    // kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(flow)
    public static <T> Flow<T> distinctUntilChanged(Flow<? extends T> flow) {
        return FlowKt.distinctUntilChanged(flow);
    }
    // --- end group kotlinx.coroutines ---

    // --- compose animation ---
    // androidx.compose.animation.core.AnimatableKt.Animatable(initialValue, visibilityThreshold = 0.01f)
    public static FadeAnimator a(float initialValue) {
        return new FadeAnimator(androidx.compose.animation.core.AnimatableKt.Animatable(initialValue, 0.01f));
    }

    // --- TaskRunner ---
    // androidx.compose.ui.node.DelegatableNodeKt.requireOwner(node)
    public static androidx.compose.ui.node.Owner requireOwner(androidx.compose.ui.node.DelegatableNode node) {
        return androidx.compose.ui.node.DelegatableNodeKt.requireOwner(node);
    }
    // --- end TaskRunner ---
}
