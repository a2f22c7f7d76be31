package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import tv.own.owntv.core.model.MediaType
import tv.own.owntv.player.LivePreviewEngine

/*
 * The live engine's watches of one channel open (launched by previewOpen in
 * PreviewOpenContinuation.kt). Each ends when another channel is tuned.
 */

/** Collects [flow] while [request] is the channel playing, until [action] returns false. */
private suspend fun <T> LiveEngine.whileActive(request: CacheRequest, flow: Flow<T>, action: suspend (T) -> Boolean) {
    combine(flow, currentChannel) { value, _ -> value }
        .first { value -> !isActiveChannel(request) || !action(value) }
}

/**
 * Records the channel in the active profile's watch history (EpgLoadCoroutine mode 1) once it is still the tuned
 * channel after five seconds, the wait of the first commit's ensurePlaying, so a channel zapped past is not recorded.
 */
fun LiveEngine.recordWatched(request: CacheRequest): suspend CoroutineScope.() -> Unit = {
    delay(5000)
    val writer = history
    if (writer != null && isActiveChannel(request)) {
        withContext(Dispatchers.IO, EpgLoadCoroutine(writer, MediaType.LIVE, request.id))
    }
}

/** Suspends until the live player shows a frame (PLAYING) or fails (ERROR); returns that state. */
suspend fun LiveEngine.waitForFrame(): LivePreviewEngine.State {
    val reached = playerController.stateLive.first { state ->
        state == LivePreviewEngine.State.PLAYING || state == LivePreviewEngine.State.ERROR
    }
    return reached as LivePreviewEngine.State
}

/** Marks the player ready once the channel first plays, and keeps it as the last channel. */
suspend fun LiveEngine.watchStartup(request: CacheRequest) {
    val started = System.currentTimeMillis()
    whileActive(request, playerController.stateLive) { state ->
        if (state == LivePreviewEngine.State.PLAYING) {
            playerReady.value = true
            settings?.setLastChannelId(request.id)
            LiveEngine.trace("'${request.name}' started in ${System.currentTimeMillis() - started} ms")
            false
        } else {
            true
        }
    }
}

/** Traces the buffering spells of the channel once it opened (how long each lasted). */
suspend fun LiveEngine.watchBuffering(request: CacheRequest) {
    var since = 0L
    whileActive(request, playerController.bufferingFlow) { buffering ->
        if (buffering == true && stallTracker.opened) {
            since = System.currentTimeMillis()
        } else if (buffering != true && since > 0L) {
            LiveEngine.trace("'${request.name}' buffered ${System.currentTimeMillis() - since} ms")
            since = 0L
        }
        true
    }
}

/** Traces each error the live player reports for the channel. */
suspend fun LiveEngine.watchErrors(request: CacheRequest) {
    whileActive(request, playerController.errorInfoFlow) { event ->
        if (event != null) {
            LiveEngine.trace("'${request.name}' player error: $event")
        }
        true
    }
}

/** Focuses the channel that opened in the channel list on screen. */
suspend fun LiveEngine.syncFocus(request: CacheRequest) {
    if (isActiveChannel(request)) {
        focusedChannel.value = request
    }
}

/**
 * Watches the channel after it opened: when the player fails for good or gives the stream up
 * (handoff), the channel falls back to the other engine.
 */
suspend fun LiveEngine.monitorPlayback(request: CacheRequest) {
    val watched = combine(playerController.stateLive, playerController.handoffFlag) { state, handoff -> state to handoff }
    whileActive(request, watched) { (state, handoff) ->
        when {
            handoff == true -> {
                fallBack(request, "ExoPlayer gave up: ${playerController.previewState.failureMessage}", false)
                false
            }
            state == LivePreviewEngine.State.ERROR -> {
                fallBack(request, "ExoPlayer error after start: ${playerController.errorDetail.value?.cause ?: playerController.previewState.failureMessage}", false)
                false
            }
            else -> true
        }
    }
}

/**
 * Gives the channel up on ExoPlayer: the open timeout stops, the live player hands the stream to
 * the other engine (mpvActive), and a sticky fall-back keeps the channel off ExoPlayer.
 */
fun LiveEngine.fallBack(request: CacheRequest, reason: String, sticky: Boolean) {
    if (!isActiveChannel(request)) return
    LiveEngine.trace("'${request.name}' falls back: $reason" + if (sticky) " (sticky)" else "")
    openTimeoutJob?.cancel(null)
    openTimeoutJob = null
    stallTracker.stallMs = null
    if (sticky) stickyFallbacks.add(request.id)
    fallbackReason.value = reason
    playerController.abandonExoPlayer(reason)
    mpvActive.value = true
}
