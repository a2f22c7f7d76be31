/*
 * Wraps another flow and, on each collect, collects it through a collector wrapper that valueIndex
 * picks and that gets a fixed number.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DelegatingFlow(
    val delegate: Flow<Any?>,
    val valueIndex: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Indexes 0, 1 and 6 use ForwardingCollector and the others use RelayCollector. Any index
        // outside 0 to 7, negatives included, takes the last branch.
        when (valueIndex) {
            0 -> delegate.collect(ForwardingCollector(collector, 8))
            1 -> delegate.collect(ForwardingCollector(collector, 14))
            2 -> delegate.collect(RelayCollector(collector, 17))
            3 -> delegate.collect(RelayCollector(collector, 18))
            4 -> delegate.collect(RelayCollector(collector, 21))
            5 -> delegate.collect(RelayCollector(collector, 23))
            6 -> delegate.collect(ForwardingCollector(collector, 22))
            7 -> delegate.collect(RelayCollector(collector, 25))
            else -> delegate.collect(RelayCollector(collector, 27))
        }
    }
}
