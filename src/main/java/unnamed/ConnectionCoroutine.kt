/*
 * Connects index through source when flag is set, else through player, then waits a frame and
 * closes sink; the second function forwards stream values to settings.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.connectionCoroutine(
    index: Int,
    flag: Boolean,
    source: SessionSource,
    player: PlayerHandle,
    sink: CancellableJob
) {
    try {
        if (flag) source.connect(index) else player.connect(index)
    } catch (ignored: Throwable) {
    }
    // Wait for the next frame before closing
    try {
        FrameClocks.of(coroutineContext).awaitFrame(FrameCallback(7))
    } finally {
        // Close runs even if the frame wait is cancelled or fails, and errors from close are
        // ignored.
        try {
            sink.close()
        } catch (ignored: Throwable) {
        }
    }
}

suspend fun CoroutineScope.streamConnectionCoroutine(
    repo: StreamRepository,
    flag: Boolean,
    title: String,
    index: Int,
    label: String,
    value: String
) {
    val settings = repo.settingsRepository
    settings.updateStream(flag, title, index, label, value)
}
