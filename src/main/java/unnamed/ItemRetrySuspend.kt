/*
 * Forwards a flow's items through a transform, either to a collector or to a channel scope.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

suspend fun Flow<*>.forwardDistinct(transform: ItemTransform, collector: ItemCollector) {
    val previous = ValueRef()
    // The previous-value holder starts at UNSET before collection begins.
    previous.value = FlowMarkers.UNSET
    collect(
        DistinctCollector(
            previous,
            transform,
            collector,
            0
        )
    )
}

suspend fun Flow<*>.forwardLatest(transform: ItemTransform, scope: SendScope) {
    collectLatestWith(
        this,
        TransformStep(
            transform,
            ChannelCollector(scope),
            null,
            20
        )
    )
}
