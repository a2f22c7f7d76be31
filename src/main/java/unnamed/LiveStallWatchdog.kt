package unnamed

import android.util.Log
import kotlinx.coroutines.delay

/** Polls live mpv playback for stalls. An open that takes 10s or more surfaces an error. When the
 * position stops advancing, or audio advances without any video frame, and the network is
 * reachable, the URL is force-reopened. Capped at 6 reconnect attempts; gives up after that. */
internal suspend fun PlayerViewModel.liveStallWatchdog(myGeneration: Int) {
    var lastPosition = -1L
    var staleTicks = 0
    var noVideoTicks = 0
    while (myGeneration == currentGeneration) {
        // Ticks are 4 s when connected and 2.5 s otherwise. The thresholds below count ticks, so
        // their time spans differ.
        delay(if (networkState?.isConnected == true) 4_000L else 2_500L)
        // A newer session may have started during the delay; only the watchdog whose generation is
        // current may act.
        if (myGeneration != currentGeneration) return
        if (!isLiveSession) return
        if (liveState.opening) {
            val openDur = System.currentTimeMillis() - liveState.openStartedAt
            if (openDur >= 10_000L) {
                AppLog.log("mpv live open timed out after ${openDur}ms — surfacing error")

                liveState.opening = false
                playbackActive.value = false
                spinnerVisible.value = false

                val msg = liveState.lastError ?: "No playable data received before timeout"

                val result =
                    ErrorFactory.fromMpvError(message = msg, streamUrl = currentUrl, mode = PlaybackMode.Live)
                error.value = result
                errorEvent.value =
                    ErrorEvent(kind = ErrorFactory.kindFor(msg), sessionId = sessionId(), message = msg)
                schedule { retry() }
                return
            }
            // still opening: keep the counters and wait for the next tick
            continue
        }
        // Clearing lastPosition makes the first tick after a pause, error or stop count as
        // progress, not as a stall.
        if (isStopped || liveState.opening || error.value != null || !playbackActive.value) {
            staleTicks = 0
            noVideoTicks = 0
            lastPosition = -1L
            continue
        }
        val pos = positionMs.value
        // A position of zero or less counts as progress, so a stream that has not reported a
        // position never builds stale ticks.
        if (pos <= 0L || pos != lastPosition) {
            if (staleTicks > 0 || reconnects.attempts > 0) {
                Log.i("OwnTVPlayer", "live playback resumed (mpv, Live) after stall/reconnect")
            }
            // Any advance from a seen position with decoded video (or no video track) refills the
            // reconnect budget, so the cap of 6 applies only to consecutive failed reconnects.
            if (lastPosition >= 0L && (liveState.videoTrack == null || liveState.videoFrameCount != 0)) reconnects.attempts = 0
            lastPosition = pos
            staleTicks = 0

            // audio keeps advancing while no video frame has been decoded
            if (!isPaused.value && liveState.videoTrack != null && liveState.videoFrameCount == 0) {
                noVideoTicks++
                val noVideoThresh = if (networkState?.isConnected == true) 3 else 4
                if (noVideoTicks >= noVideoThresh) {
                    val stalledMs = (if (networkState?.isConnected == true) 3L else 4L) *
                        (if (networkState?.isConnected == true) 4_000L else 2_500L)
                    AppLog.log("no-video (mpv, Live) — audio progressing but no video frame after ~${stalledMs}ms")

                    if (reconnects.attempts < 6) {
                        reconnects.attempts++
                        Log.w("OwnTVPlayer", "no-video (mpv, Live) — reconnect attempt ${reconnects.attempts}/6")

                        spinnerVisible.value = true
                        val retryUrl = currentUrl ?: return
                        openInternal(retryUrl, resetReconnects = false, false)
                        return
                    } else {
                        Log.w("OwnTVPlayer", "no-video (mpv, Live) — reconnect budget exhausted, surfacing error")
                        spinnerVisible.value = false
                        error.value = NoVideoState
                        return
                    }
                }
            } else {
                noVideoTicks = 0
            }
            continue
        }

        staleTicks++
        val threshold = if (networkState?.isConnected == true) 3 else 4
        if (staleTicks < threshold) continue
        // Connected: 3 × 4,000 = 12,000 ms; otherwise 4 × 2,500 = 10,000 ms.
        val frozenMs = threshold.toLong() * (if (networkState?.isConnected == true) 4_000L else 2_500L)
        if (!connectivity.isOnline) {
            // offline: show a spinner and keep waiting without spending reconnect attempts
            Log.w("OwnTVPlayer", "live stall (mpv, Live) — frozen ~${frozenMs}ms but offline; showing spinner, waiting for network")
            spinnerVisible.value = true
            // Offline ticks spend no attempt; after the reset, another full threshold must pass
            // before the next check.
            staleTicks = 0
            continue
        }
        if (reconnects.attempts >= 6) {
            Log.w("OwnTVPlayer", "live stall (mpv, Live) — reconnect budget exhausted after 6 attempts, surfacing error")
            spinnerVisible.value = false
            error.value = StallState
            return
        }
        reconnects.attempts++
        Log.w("OwnTVPlayer", "live stall (mpv, Live) — no progress for ~${frozenMs}ms, reconnect attempt ${reconnects.attempts}/6")
        spinnerVisible.value = true
        val u = currentUrl ?: return
        // From the third consecutive attempt on, the stall is also reported through fail before
        // reopening.
        if (reconnects.attempts >= 3) {
            val summary = "live stall after ${reconnects.attempts} reconnects"
            fail(u, summary)
        }
        // This loop ends once the reopen is issued.
        openInternal(u, resetReconnects = false, false)
        return
    }
}
