/*
 * Drains every pending flow in the queue into a single latest value, starting from the stored
 * snapshot's value. It then clears the queue and builds a Snapshot from that value's hash, the
 * store counter's count and the value.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private object StreamCollector {
    suspend fun collectPending(store: SnapshotStore, queue: FlowQueue): Snapshot {
        // The mutex guards latest and closed. Once closed is set, any emission that arrives late
        // is ignored.
        val mutex = Mutex()
        var closed = false
        var latest: Any? = store.loadSnapshot(true).value

        val collector =
            FlowCollector<Any?> { value ->
                mutex.withLock {
                    if (!closed) {
                        latest = value
                    }
                }
            }

        // Every pending flow is collected in turn; the queue is cleared afterwards.
        queue.pendingFlows?.forEach { it.collect(collector) }
        queue.pendingFlows = null
        mutex.withLock {
            closed = true
        }

        val value = latest
        // A null value hashes to 0.
        val valueHash = value?.hashCode() ?: 0
        return Snapshot(valueHash, store.counter().count(), value)
    }
}
