package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/** Wraps [delegate] so that [onSubscribe] runs for every new collector. */
class ItemSourceImpl<T>(
    val delegate: SharedFlow<T>,
    val onSubscribe: suspend FlowCollector<in T>.() -> Unit,
) : SharedFlow<T> {
    override val replayCache: List<T>
        get() = delegate.replayCache

    /**
     * A new wrapper is built for each collection, so onSubscribe runs once per collector. Reading
     * cachedItems does not trigger it.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing =
        delegate.collect(SubscriptionCollector(collector, onSubscribe))
}
