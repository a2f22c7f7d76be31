// Stand-in name for kotlinx.coroutines.flow.internal.CombineKt$combineInternal$2$1 (R8-renamed; the
// library's class is package-private): the coroutine that combine launches for one source flow. It
// collects flows[i], sends each value to the result channel as IndexedValue(i, value) and yields;
// when the last source finishes it closes the channel. Hands on to kotlinx-coroutines-core.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.yield
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class ma0(
    private val flows: Array<Flow<*>>,
    private val i: Int,
    private val nonClosed: AtomicInteger,
    private val resultChannel: Channel<IndexedValue<Any?>>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    // The launch block (CoroutineScope, Continuation) -> result, as launch calls it.
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { collectSource() }
        return body.startCoroutineUninterceptedOrReturn(completion)
    }

    private suspend fun collectSource() {
        try {
            flows[i].collect { value ->
                resultChannel.send(IndexedValue(i, value))
                yield()
            }
        } finally {
            if (nonClosed.decrementAndGet() == 0) resultChannel.close()
        }
    }
}
