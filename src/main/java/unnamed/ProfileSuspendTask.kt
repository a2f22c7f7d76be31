/*
 * Three suspend routines write results into MutableState holders owned by the caller. loadProfiles
 * fills the profile list from the network or from the profile cache. reportPlayback polls once a
 * second, turns the state of the fullscreen view model or the preview player into playback events,
 * and posts them through the server's scope. updateRating fetches, sets or clears one item's
 * rating. Each routine rethrows CancellationException so cancellation is not treated as a failure.
 * reportPlayback loops until its coroutine is cancelled, unless the session is null.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import show.madar.owntv.R
import tv.own.owntv.player.LivePreviewEngine.State

class ProfileSuspendTask {

    suspend fun loadProfiles(
        server: BridgeServer,
        fromCache: Boolean,
        resources: Resources,
        isLoading: MutableState<Boolean>,
        profiles: MutableState<List<JSONObject>>,
        hasProfiles: MutableState<Boolean>,
        error: MutableState<String>
    ) {
        val api = server.api
        // Without a token nothing is requested and isLoading is left unchanged.
        if (api.token == null) return
        isLoading.value = true
        // The outer finally clears isLoading on every path, including cancellation and rethrown
        // exceptions.
        try {
            try {
                if (fromCache) {
                    profiles.value = withContext(Dispatchers.IO) { server.profileCache.readAll() }
                    hasProfiles.value = profiles.value.isNotEmpty()
                } else {
                    val json = api.request("/profiles")
                    val arr = json.getJSONArray("profiles")
                    profiles.value = (0 until arr.length()).map { arr.getJSONObject(it) }
                    hasProfiles.value = profiles.value.isNotEmpty()
                }
            } catch (e: IOException) {
                // Network failure: fall back to the locally cached profiles
                profiles.value = withContext(Dispatchers.IO) { server.profileCache.readAll() }
                // An IOException falls back to the cache, and the error is set only when the cache
                // is also empty, so cached profiles are shown without an error.
                hasProfiles.value = profiles.value.isNotEmpty()
                if (!hasProfiles.value) {
                    error.value = resources.getString(R.string.madar_network_failed)
                }
            } catch (e: CancellationException) {
                // Rethrown so the Exception handler below does not report cancellation as a
                // network failure.
                throw e
            } catch (e: Exception) {
                // Other failures, such as a JSONException when "profiles" is missing, leave the
                // previous list in place and only set the error.
                error.value = resources.getString(R.string.madar_network_failed)
            }
        } finally {
            isLoading.value = false
        }
    }

    // Polls the active player once a second and reports startup, stall, error and periodic sample events.
    suspend fun reportPlayback(
        signalEmitter: PlayerViewModel,
        player: LivePreviewPlayer,
        server: BridgeServer,
        context: Context,
        session: PlaybackSession?
    ) {
        if (session == null) return
        // The tracker keeps the reported flags, the open stall start and the last sample time
        // across iterations.
        val tracker = PlaybackTracker(session.startedAt)
        while (true) {
            val fullscreen = signalEmitter.playerVisible.value
            // The preview player is always reported as "exoplayer", and fullscreen is reported as
            // "mpv" only when the exo fallback is off.
            val playerName = if (fullscreen && !signalEmitter.useExoFallback) "mpv" else "exoplayer"
            val now = SystemClock.elapsedRealtime()
            val isReady = if (fullscreen) {
                signalEmitter.isPrepared.value && (signalEmitter.isRendering.value ||
                    if (signalEmitter.useExoFallback) signalEmitter.exoFallback?.firstFrameAt() != null
                    else signalEmitter.renderInfo.value != null)
            } else {
                player.isActive.value && (player.engine.firstFrameAt != null || player.hasRendered.value)
            }
            val isBuffering = (if (fullscreen) signalEmitter.bufferingFlag else player.isBuffering).value
            val hasError = if (fullscreen) {
                signalEmitter.playbackError.value != null
            } else {
                player.stateLive.value == State.ERROR
            }
            // On the fullscreen mpv path no first-frame time is known, so startup is measured up
            // to now.
            val firstFrameAt: Long? = if (fullscreen) {
                if (signalEmitter.useExoFallback) signalEmitter.exoFallback?.firstFrameAt() else null
            } else {
                player.engine.firstFrameAt
            }
            val isPaused = fullscreen && !signalEmitter.useExoFallback && signalEmitter.mpvView != null &&
                signalEmitter.mpvState.playback.paused
            val isPlaying = if (fullscreen) {
                if (signalEmitter.useExoFallback) signalEmitter.exoFallback?.isPlaying() == true
                else signalEmitter.isPlaying.value
            } else {
                player.isPlaying()
            }
            val events = buildList {
                // The error event is sent at most once per call.
                if (hasError && !tracker.errorReported) {
                    add(PlaybackEvent(0L, "error"))
                    tracker.errorReported = true
                }
                // Startup, stall and sample events only advance while playback is running, not
                // paused and free of errors.
                if (!isPaused && isPlaying && !hasError) {
                    if (!tracker.startupReported && isReady && !isBuffering && !hasError) {
                        tracker.startupReported = true
                        // For example, with startTime 10000, firstFrame 13500 and now 14000,
                        // startup is 3500 ms. A first frame before the start gives 0, and the
                        // value is capped at 120000.
                        val firstFrame = firstFrameAt ?: now
                        add(
                            PlaybackEvent(
                                (firstFrame.coerceIn(tracker.startTime, now) - tracker.startTime)
                                    .coerceIn(0L, 120000L),
                                "startup"
                            )
                        )
                        // Starting the sample clock at startup makes the first sample come 30 s
                        // later.
                        tracker.lastSampleAt = now
                    }
                    // A stall opens only after startup and only if none is already open.
                    if (tracker.startupReported && isBuffering && tracker.stallStart == null) {
                        tracker.stallStart = now
                    }
                    if (!isBuffering) {
                        tracker.stallStart?.let {
                            // For example, a stall opened at 50000 and closed at 52000 reports
                            // 2000 ms.
                            add(PlaybackEvent((now - it).coerceIn(0L, 120000L), "stall"))
                            tracker.stallStart = null
                        }
                    }
                    if (tracker.startupReported && now - tracker.lastSampleAt >= 30000L) {
                        add(PlaybackEvent(0L, "sample"))
                        tracker.lastSampleAt = now
                    }
                } else {
                    // Pausing, an error or stopped playback closes any open stall. The sample
                    // clock is also reset, so a sample needs 30 s of uninterrupted playing.
                    tracker.stallStart?.let {
                        add(PlaybackEvent((now - it).coerceIn(0L, 120000L), "stall"))
                    }
                    tracker.stallStart = null
                    tracker.lastSampleAt = now
                }
            }
            if (events.isNotEmpty()) {
                // Stats are gathered only when there is something to send, for at most 1.5 s. On
                // timeout the list is empty, so every stat-derived field becomes null.
                val stats = withTimeoutOrNull(1500L) {
                    if (fullscreen) signalEmitter.collectStats() else player.collectStats()
                } ?: emptyList()
                val values = stats.map { it.value }
                val durationStat = values.filterIsInstance<DurationStat>().firstOrNull()
                val integerStat = values.filterIsInstance<IntegerStat>().firstOrNull()
                if (events.any { it.type == "startup" }) {
                    // When startup is in the batch, takeDelta is called once here and its result
                    // is discarded. Only sample events carry a takeDelta result.
                    tracker.takeDelta(durationStat?.total)
                }
                for (event in events) {
                    val delta = if (event.type == "sample") tracker.takeDelta(durationStat?.total) else null
                    val sessionId = session.id
                    // For example, a durationMs of 2500 becomes 2.5 seconds.
                    val seconds = durationStat?.durationMs?.let { it / 1000.0 }
                    val intValue = integerStat?.value
                    // Whether the active network has validated internet access; null when unknown
                    val validated: Boolean? = run {
                        // The result is null when the service is unavailable or the lookup throws,
                        // and false when there is no active network or no capabilities.
                        runCatching {
                            val cm = context.getSystemService(ConnectivityManager::class.java)
                                ?: return@run null
                            val network = cm.activeNetwork ?: return@run false
                            cm.getNetworkCapabilities(network)
                                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
                        }.getOrNull()
                    }
                    // Each event is posted in its own coroutine on the server scope, so the poll
                    // loop does not wait for the send.
                    server.scope.launch {
                        server.postPlaybackEvent(sessionId, event, playerName, validated, seconds, intValue, delta)
                    }
                }
            }
            delay(1000L)
        }
    }

    suspend fun updateRating(
        api: NativeSession,
        profileId: String,
        itemId: String,
        fetchOnly: Boolean,
        rating: Int?,
        localQuality: MutableState<Int?>,
        quality: MutableState<Boolean>,
        failed: MutableState<Boolean>,
        isUpdating: MutableState<Boolean>
    ) {
        try {
            // A profile mismatch throws IllegalStateException, which the generic handler turns
            // into failed. The second check discards the response if the profile changed during
            // the request.
            check(api.profile == profileId)
            val path = "/profiles/$profileId/ratings/$itemId"
            // fetchOnly always uses GET. Otherwise a null rating deletes and a non-null rating is
            // PUT. reqBody is built whenever rating is non-null, even for GET.
            val method = if (fetchOnly) "GET" else if (rating == null) "DELETE" else "PUT"
            val reqBody = rating?.let { JSONObject().put("value", it) }
            val res = api.request(path, method, reqBody)
            check(api.profile == profileId)
            // A JSON null or absent "rating" stores null, otherwise its integer value.
            localQuality.value = if (res.isNull("rating")) null else res.getInt("rating")
            quality.value = true
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            failed.value = true
        } finally {
            // This routine only clears isUpdating, and it does so on success, failure and
            // cancellation.
            isUpdating.value = false
        }
    }
}
