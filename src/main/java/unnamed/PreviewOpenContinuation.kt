/*
 * previewOpen starts three watchers for a preview request and then waits for the first frame with
 * a retrying timeout. It ends in one of three ways: it falls back when no frame arrives, treats
 * any non-ERROR state as opened and goes on to audio checks, or reports the player's error. Every
 * branch returns early once the request is no longer the active channel. resolveQueueItem resolves
 * a URL on the IO dispatcher and loads it only if its token still matches the player's queueToken.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import tv.own.owntv.player.LivePreviewEngine

fun previewOpen(engine: LiveEngine, request: CacheRequest): suspend CoroutineScope.() -> Unit = open@{
    launch { engine.watchStartup(request) }
    launch { engine.watchBuffering(request) }
    launch { engine.watchErrors(request) }
    // A fetchTimeout of 3 gives 3*1000 + 12000 = 15000 ms; a negative value is clamped to 0,
    // giving 12000 ms.
    val timeoutMs = maxOf(0, engine.playerController.fetchTimeout()) * 1000L + 12000L
    var lastProgress = 0
    var reached: LivePreviewEngine.State?
    while (true) {
        // A timeout yields null; the wait is retried while a frame is pending or the progress
        // version has changed.
        reached = withTimeoutOrNull(timeoutMs) { engine.waitForFrame() }
        if (reached != null) break
        if (!engine.isActiveChannel(request)) return@open
        val progress = engine.playerController.progress.version
        // Stop waiting when nothing is pending and no progress was made since the last attempt.
        if (engine.playerController.pendingFrame.value == null && progress == lastProgress) break
        val stall = engine.stallTracker
        // Stall time only accumulates when stallMs is already set; a null stays null.
        stall.stallMs = stall.stallMs?.let { it + timeoutMs }
        lastProgress = progress
    }
    if (!engine.isActiveChannel(request)) return@open
    // Reaching here with null means the loop stopped after a timeout with no frame.
    if (reached == null) {
        engine.fallBack(
            request, "ExoPlayer never opened it (${timeoutMs / 1000}s, no frame and no error)",
            sticky = false,
        )
        return@open
    }
    if (reached != LivePreviewEngine.State.ERROR) {
        LiveEngine.trace("'${request.name}' opened on ExoPlayer")
        val stall = engine.stallTracker
        stall.opened = true
        stall.stallMs = null
        engine.openTimeoutJob?.cancel(null)
        engine.openTimeoutJob = null
        if (engine.currentCategory == request.category) {
            launch { engine.syncFocus(request) }
        }
        // After the short delay, the channel is rechecked before judging the audio track.
        delay(300)
        if (engine.isActiveChannel(request)) {
            if (engine.playerController.audioTrackFailure.value) {
                engine.fallBack(request, "no decodable audio track", sticky = false)
            } else {
                engine.monitorPlayback(request)
            }
        }
        return@open
    }
    // The error cause is preferred, with lastError as the fallback.
    awaitIdle()
    val cause = engine.playerController.errorDetail.value?.cause
        ?: engine.playerController.lastError.value
    engine.fallBack(
        request, "ExoPlayer error before first frame: $cause", sticky = false,
    )
}

suspend fun resolveQueueItem(
    token: Int,
    player: PlayerSession,
    item: QueueItem,
    positionMs: Long,
    resolve: suspend () -> String,
) {
    val url = try {
        withContext(Dispatchers.IO) { resolve() }
    } catch (e: Exception) {
        Log.w("OwnTVPlayer", "queue item resolve failed: " + e.message)
        // Loading state is only touched when no newer request has taken over the token.
        if (token == player.queueToken) {
            player.loading.value = false
            player.loadState.value = ResolveFailed
        }
        return
    }
    // A newer queue request replaced this one.
    if (token != player.queueToken) return
    player.load(url, item.label, false, positionMs)
}
