// Stand-in name for the flow that kotlinx.coroutines.flow.FlowKt.onEach(flow, action) returns
// (an R8-merged operator class; its one call site passes kind 3, onEach). It implements the real
// Flow and hands collection on to kotlinx-coroutines-core's onEach.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class pp1 implements Flow {
    private final Flow delegate;

    // (upstream, action, kind); kind 3 is onEach
    public pp1(Flow upstream, Function2 action, int kind) {
        this.delegate = FlowKt.onEach(upstream, action);
    }

    // kotlinx.coroutines.flow.Flow.collect
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return delegate.collect(collector, continuation);
    }
}
