/*
 * Wraps a downstream collector so it can receive VideoItem values: each item is rewritten with
 * block and forwarded, using transform when mode is 0 and transformEach for any other mode.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_TYPE_PARAMETER_BOUND")
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FlowStepper(
    val collector: FlowCollector<Any?>,
    val block: suspend (Any?) -> Any?,
    val mode: Int,
) : FlowCollector<VideoItem> {
    override suspend fun emit(value: VideoItem) {
        when (mode) {
            0 -> collector.emit(value.transform(block))
            else -> collector.emit(value.transformEach(block))
        }
    }
}
