package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The upstream [flow] with [action] run on each value before it goes on (FlowKt.onEach); the
 * shell launches it to feed the media session. [kind] is the number its caller passes.
 */
class CollectorJob(
    private val flow: Flow<Any?>,
    private val action: FlowCollector<Any?>,
    val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect { value ->
            action.emit(value)
            collector.emit(value)
        }
    }
}
