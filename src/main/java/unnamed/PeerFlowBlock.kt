package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The body of the local-sync screen's flow of found devices (R8 merged it, as kind 14, into a
 * lambda class that the decompiler named after ApiClient): handed to `flow { }`, it emits every
 * list of [source] (the sync manager's found peers) to the collector, for as long as it runs.
 * Built as the compiled lambda is: captured flow, a completion (null), then its kind.
 */
class PeerFlowBlock(
    private val source: Flow<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : Function2<FlowCollector<Any?>, Continuation<Unit>, Any?> {
    override fun invoke(collector: FlowCollector<Any?>, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { collector.emitAll(source) }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
