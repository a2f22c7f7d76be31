/*
 * Tags each value it receives with the index fixed at construction and forwards it upstream.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class IndexedCollector<T>(
    val upstream: FlowCollector<IndexedValue<T>>,
    val index: Int,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        upstream.emit(IndexedValue(index, value))
    }
}
