/*
 * Helpers for playback screens: tracking busy and idle state, posting playback-quality events,
 * applying a pending next item to screen state, and playing an episode in an external player. Each
 * takes the Compose states or clients it reads and writes as parameters, so they share no state of
 * their own. Callers keep the state objects alive between calls. The busy flag only works when it
 * is passed in on every call.
 */
package unnamed

import android.util.Log
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import org.json.JSONObject
import tv.own.owntv.core.model.MediaType

/** Marks the screen as busy while a state is set or a stream is loading; once both clear, runs the idle handler once. */
private suspend fun playbackTrackerStateSync(
    currentState: MutableState<PlayerState?>,
    streamLoading: MutableState<Boolean>,
    stillOnWatch: MutableState<Boolean>,
    currentStream: StreamSource,
    onOpenPlayer: MutableState<String?>,
    videoPlayerRoute: UiCallback,
    streamPlayerUi: UiHandle,
    myPartySheet: UiCallback,
    moreCatalogSheet: UiCallback
) {
    // While busy, stillOnWatch is kept true. The idle handler runs only on the busy-to-idle
    // change, so repeated calls while idle do nothing.
    if (currentState.value != null || streamLoading.value) {
        stillOnWatch.value = true
    } else if (stillOnWatch.value) {
        stillOnWatch.value = false
        ConnectivityChecker.handleIdle(currentStream, onOpenPlayer, videoPlayerRoute, streamPlayerUi, myPartySheet, moreCatalogSheet)
    }
}

/** POST a playback-quality event for [sessionId]; no-ops if it is no longer the active
 * session. Failures are ignored. */
private suspend fun reportQualityEvent(
    event: QualityEvent,
    client: PlaybackSessionClient,
    sessionId: String,
    engine: String?,
    online: Boolean?,
    bufferedSec: Double?,
    videoHeight: Int?,
    droppedFrames: Long?,
) {
    // partyState is read as a Pair whose first element is the active session id. A null state
    // gives null, which never equals sessionId, so the event is dropped.
    val active = (client.partyState.value as Pair<*, *>?)?.first
    if (active != sessionId) return
    val payload = JSONObject()
        .put("event", event.wire)
        .put("durationMs", event.durationMs)
        .put("clientPlatform", "android_tv")
        .put("clientVersion", "1.1.16")
        .put("playerEngine", engine)
    online?.let { payload.put("online", it) }
    // NaN or infinite values are left out. Finite values are clamped, so 900.0 becomes 600.0 and
    // -2.0 becomes 0.0.
    bufferedSec?.takeIf { it.isFinite() }?.let {
        payload.put("bufferedSec", it.coerceIn(0.0, 600.0))
    }
    // Heights are clamped to 0..4320 and dropped frames to 0..100000. Null fields are left out of
    // the payload.
    videoHeight?.let { payload.put("videoHeight", it.coerceIn(0, 4320)) }
    droppedFrames?.let { payload.put("droppedFrames", it.coerceIn(0, 100_000L)) }
    try {
        client.api.request("/playback/sessions/$sessionId/quality", "POST", payload)
    } catch (t: Throwable) {
        // a lost quality event is ignored
    }
}

private suspend fun syncGenerationState(
    nextInfo: MutableState<MaskIcon?>,
    onNext: MutableState<Boolean>,
    current: MutableState<String?>,
    loadType: MutableState<String?>,
    currentUrl: MutableState<String?>,
    currentDescription: MutableState<String?>,
    onNextUi: MutableState<Boolean>,
    nextInput: MutableState<Boolean>
) {
    // With nothing pending, the function returns at once and nextInfo stays null.
    val next: MaskIcon = nextInfo.value ?: return
    // The pause comes before onNext is read, so any change made to onNext during the pause decides
    // the branch.
    delay(150L)
    // Without an onNext request, only the link and description are copied, and nextInput is passed
    // to StateSetters.setFlag with true.
    if (!onNext.value) {
        currentUrl.value = next.link
        currentDescription.value = next.description
        StateSetters.setFlag(nextInput, true)
    } else {
        // The request flag is cleared before the title and load type are applied.
        onNext.value = false
        val title: String = next.showText
        val url: String = next.description
        val type: String = next.link
        current.value = title
        loadType.value = next.loadType
        // type holds next.link and url holds next.description. A blank one keeps the earlier value
        // instead of overwriting it.
        if (!type.isBlank()) {
            currentUrl.value = type
        }
        if (!url.isBlank()) {
            currentDescription.value = url
        }
        onNextUi.value = true
    }
    // Cleared on both branches, so each pending item is applied once.
    nextInfo.value = null
}

/** Plays an episode in the external player and, for a known profile, records episode and series history. */
private suspend fun playEpisodeExternal(
    query: SeriesRepositoryImpl,
    addToSync: PlayEpisodeRequest
) {
    val episodeId: Long = addToSync.episodeId
    val seriesId: Long = addToSync.seriesId
    val profileId: Long? = query.currentProfileId()
    val series: SeriesDetails? = query.seriesSource.getSeries(seriesId)
    // A missing series, or a known profile whose access check fails, stops before playback. With
    // no profile, the check is skipped.
    if (series == null) return
    if (profileId != null) {
        if (!ResultMerger.isAllowed(profileId, series.accessLevel, query.profiles, query.settings)) return
    }

    Log.d("OwnTVHome", "playEpisodeExternal episodeId=$episodeId")
    // Without a stream URL, nothing is played or recorded.
    val streamUrl = query.resolveStreamUrl(addToSync) ?: return
    query.externalPlayer.play(
        streamUrl,
        addToSync.subtitle.takeIf { it.isNotBlank() },
        series.title,
        query.resolveVideoId(addToSync),
        addToSync.title
    )
    // Each history write has its own try, so a failed episode record still lets the series record
    // run. Failures are only logged.
    if (profileId != null) {
        try {
            query.history.record(
                HistoryRecord(
                    profileId = profileId,
                    type = MediaType.EPISODE,
                    mediaId = addToSync.episodeId,
                )
            )
        } catch (t: Throwable) {
            Log.w("OwnTVHome", "external play episode history record failed episodeId=$episodeId profile=$profileId", t)
        }
        try {
            query.history.record(
                HistoryRecord(
                    profileId = profileId,
                    type = MediaType.SERIES,
                    mediaId = addToSync.seriesId,
                )
            )
        } catch (t: Throwable) {
            Log.w("OwnTVHome", "external play series history record failed seriesId=$seriesId profile=$profileId", t)
        }
    }
}
