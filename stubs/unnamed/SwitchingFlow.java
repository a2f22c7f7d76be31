// Stand-in name for kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest (R8-renamed), the
// flow that flatMapLatest / transformLatest / mapLatest build. Hands on to kotlinx-coroutines-core:
// it is a real ChannelFlowOperator (collect and collectTo are the library's own), and its
// flowCollect runs a real ChannelFlowTransformLatest made with capacity OPTIONAL_CHANNEL, so that
// collecting it in place runs the library's flowCollect.
//   collect(collector)  -> ChannelFlowOperator.collect
//   process(collector)  -> ChannelFlowTransformLatest.flowCollect
//   resolve(scope)      -> ChannelFlowOperator.collectTo
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class SwitchingFlow<T, R> extends ChannelFlowOperator<T, R> {
    private final Function3<? super FlowCollector<? super R>, ? super T, ? super Continuation<? super Unit>, ?> transform;
    // The real operator, fused to collect in place (no channel of its own).
    private final ChannelFlowTransformLatest<T, R> inPlace;

    public SwitchingFlow(Function3<? super FlowCollector<? super R>, ? super T, ? super Continuation<? super Unit>, ?> transform,
                         Flow<? extends T> flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(flow, context, capacity, onBufferOverflow);
        this.transform = transform;
        this.inPlace = new ChannelFlowTransformLatest<T, R>(transform, flow, EmptyCoroutineContext.INSTANCE,
                Channel.OPTIONAL_CHANNEL, BufferOverflow.SUSPEND);
    }

    // flatMapLatest's defaults: no context, a buffered channel, suspend on overflow.
    public SwitchingFlow(Function3<? super FlowCollector<? super R>, ? super T, ? super Continuation<? super Unit>, ?> transform,
                         Flow<? extends T> flow) {
        this(transform, flow, EmptyCoroutineContext.INSTANCE, Channel.BUFFERED, BufferOverflow.SUSPEND);
    }

    @Override
    protected ChannelFlow<R> create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return new SwitchingFlow<T, R>(transform, flow, context, capacity, onBufferOverflow);
    }

    // ChannelFlowTransformLatest.flowCollect: the real operator, collected in the caller's context.
    @Override
    protected Object flowCollect(FlowCollector<? super R> collector, Continuation<? super Unit> continuation) {
        return inPlace.collect(collector, continuation);
    }

    // Renamed flowCollect.
    public Object process(FlowCollector<? super R> collector, Continuation<? super Unit> continuation) {
        return flowCollect(collector, continuation);
    }

    // Renamed collectTo: ChannelFlowOperator.collectTo.
    public Object resolve(ProducerScope<? super R> scope, Continuation<? super Unit> continuation) {
        return collectTo(scope, continuation);
    }
}
