package unnamed

import kotlinx.coroutines.delay

class ChannelSelectDelay(
    private val idOrIndex: Int,
    private val queue: PlaybackQueue,
    private val sourceId: String,
    private val playbackMode: Long,
    private val resumeMs: PlaybackSource?,
    private val kind: Int,
) {
    suspend operator fun invoke() {
        // Waits 600 ms so that rapid selections collapse into the last one.
        delay(600)
        // Only the latest selection applies; the second kind also needs the same source to still be selected.
        if (idOrIndex == queue.selectionIndex &&
            (kind == 0 || (queue.autoSelect && queue.currentSourceId == sourceId))
        ) {
            queue.selectSource(sourceId)
            queue.request.playbackMode = playbackMode
            queue.request.consumed = false
            queue.request.source = resumeMs
            queue.request.pending = true
            // The version is bumped after every request field is set, so observers of it read a
            // complete request.
            queue.requestVersion.value = queue.requestVersion.value + 1
        }
    }
}
