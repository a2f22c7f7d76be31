package unnamed

import android.content.Context
import android.os.SystemClock
import androidx.compose.runtime.MutableState
import java.time.Instant
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnectionFactory
import org.webrtc.audio.JavaAudioDeviceModule
import show.madar.owntv.R

/**
 * Holds at most one active watch party: party state, the socket link, voice chat and keeping the
 * local player in step with the party.
 */
class WatchPartyController(val context: Context) {
    var socket: WebSocketHandle? = null
    var player: PlayerController? = null
        private set
    var profileId: String? = null
    var clockOffset = 0L

    val repository = AppRepository.holder.get(context)
    val api = repository.getApi()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val httpClient = HttpClient(HttpClientBuilder().apply {
        intervalMillis = Durations.check(20L, "interval")
    })
    val partyState = MutableStateFlow(PartyState())
    private val eventFlow = FlowOperators.create(1, 5, null)

    var sessionSeq = 0
    var epoch = 0
    var voiceChannel: VoiceCallManager? = null
    var lastSeekTime = 0L
    var synced = false
    var syncJob: Job? = null
    var pendingCall: CallHandle? = null
    var lastSyncTime = 0L
    var lastBuffering: Boolean? = null
    var lastReady: Boolean? = null

    fun setPlayer(p: PlayerController) { player = p }

    /**
     * Any previous party is torn down first. The new session number is handed to joinLoop; a later
     * reset bumps sessionSeq, so this value then no longer matches the current one.
     */
    fun joinParty(json: JSONObject, p: PlayerController) {
        reset()
        val pid = requireNotNull(api.profile)
        profileId = pid
        player = p
        repository.sessionState.value = Pair(
            json.getString("id"),
            json.getString("itemId")
        )
        partyState.value = PartyState(json)
        val seq = ++sessionSeq
        val call = Channels.create<JSONObject>(64, 6, null)
        pendingCall = call
        syncJob = scope.launch {
            connectRoom(seq, this@WatchPartyController, pid, json, call)
        }
    }

    /**
     * Throws if the profile, item or session is unset. Positions go to the server in seconds, so
     * 90500 ms becomes 90.5; live playback sends its live offset instead.
     */
    suspend fun createParty(invitees: List<String>, p: PlayerController): JSONObject {
        val pid = requireNotNull(api.profile)
        val itemId = requireNotNull(repository.getItemState().value) as String
        val sessionId = requireNotNull(repository.partyState.value).first
        val url = "/profiles/$pid/parties"
        val body = JSONObject().put("itemId", itemId).apply {
            val profile = p.state.value
            val title = (profile).accountId ?: ""
            // Title is cut to 80 characters and falls back to the localized default when blank.
            put("title", title.take(80).ifBlank {
                context.getString(R.string.madar_together_title)
            })
            put("invitees", JSONArray(invitees))
            put("playback", JSONObject().apply {
                put("sessionId", sessionId)
                put("position", if (p.isLive()) (p.liveOffset() ?: 0L).toDouble() / 1000.0
                else (p.position.value as Number).toDouble() / 1000.0)
                put("paused", !p.isPlaying())
            })
        }
        val json = api.request(url, "POST", body) as JSONObject
        // The profile, item and session must still be the ones the party was created for
        check(
            api.profile == pid && repository.getItemState().value == itemId &&
                repository.partyState.value?.first == sessionId
        )
        joinParty(json, p)
        return json
    }

    /**
     * Every field is null-checked or overwritten, so this also runs with no party active. Bumping
     * sessionSeq and epoch makes values captured before the reset stale.
     */
    fun reset() {
        sessionSeq++
        epoch++
        voiceChannel?.release()
        voiceChannel = null
        // 1000 is the WebSocket normal-closure code.
        socket?.close(1000, "Left foreground")
        socket = null
        syncJob?.cancel(null)
        syncJob = null
        pendingCall?.close(null)
        pendingCall = null
        repository.sessionState.value = null
        player = null
        profileId = null
        synced = false
        lastSeekTime = 0L
        lastReady = null
        lastBuffering = null
        lastSyncTime = 0L
        partyState.value = PartyState()
    }

    /**
     * Does nothing without a socket or while it is closing. The size check and the enqueue share
     * the socket's lock so concurrent senders cannot exceed the cap together.
     */
    fun sendMessage(obj: JSONObject) {
        val ws = socket ?: return
        val text = obj.toString()
        val bytes = ByteStrings.encodeUtf8(text)
        synchronized(ws) {
            if (ws.closed || ws.closing) return
            // Outgoing queue is capped at 16 MiB; beyond that the socket is closed
            val newSize = ws.queuedBytes + bytes.data.size
            if (newSize > 16777216L) {
                // 1001 is the WebSocket "going away" code.
                ws.close(1001, null)
                return
            }
            ws.queuedBytes = newSize
            ws.queue.add(OutgoingFrame(bytes))
            ws.flush()
        }
    }

    val events get() = eventFlow

    /**
     * end=true ends the party for everyone. Otherwise only a non-host sends a decline; the host
     * just resets locally.
     */
    suspend fun endOrDecline(end: Boolean) {
        val party = partyState.value.party
        val pid = profileId
        if (party != null && pid != null) {
            if (end) {
                val url = "/profiles/" + pid + "/parties/" + party.getString("id") + "/end"
                api.request(url, "POST")
            } else if (party.getString("hostId") != pid) {
                val url = "/profiles/" + pid + "/parties/" + party.getString("id") + "/respond"
                api.request(url, "POST", JSONObject().put("accept", false))
            }
        }
        reset()
    }

    fun syncPlayback() {
        val p = player ?: return
        val party = partyState.value.party ?: return
        // A profile or item change means the party no longer applies to what is playing.
        if (api.profile != profileId ||
            repository.getItemState().value != party.getString("itemId")) {
            reset()
            return
        }
        val now = SystemClock.elapsedRealtime()
        val buffering = p.buffering.value as Boolean
        // Ready needs no buffering and a null source, plus loaded, a positive duration or an
        // error.
        val ready = !buffering && p.source.value == null && (
            (p.loaded.value as Boolean) ||
            (p.duration.value as Number).toLong() > 0L ||
            p.error.value != null)
        // Ready and buffering are sent only on change; the null starting values make the first
        // call send both.
        if (lastReady != ready) {
            lastReady = ready
            sendMessage(JSONObject().put("type", "ready").put("ready", ready))
        }
        if (lastBuffering != buffering) {
            lastBuffering = buffering
            sendMessage(JSONObject().put("type", "buffering").put("buffering", buffering))
        }
        // Estimated server time, used for startedAt and stateAt.
        val estimatedNow = System.currentTimeMillis() + clockOffset
        // Playback is held during a break or while the lobby has not started yet
        val isReady = party.optBoolean("onBreak") || (party.optBoolean("lobbyEnabled") && (
            party.isNull("startedAt") || Instant.parse(party.getString("startedAt")).toEpochMilli() > estimatedNow))
        if (isReady) {
            if (p.isPlaying()) p.pause()
            return
        }
        // The controller only reports its own position, once it has synced, at most once per
        // second, and not while buffering during playback.
        if (party.getString("controllerId") == profileId && synced) {
            if (buffering && p.isPlaying()) return
            if (now - lastSyncTime < 1000L) return
            lastSyncTime = now
            sendMessage(JSONObject().put("type", "sync")
                .put("position", if (p.isLive()) (p.liveOffset() ?: 0L).toDouble() / 1000.0
                else (p.position.value as Number).toDouble() / 1000.0)
                .put("paused", !p.isPlaying()))
            return
        }
        val shouldPause = party.getBoolean("paused")
        if (buffering) {
            if (p.isPlaying() == shouldPause) p.pause()
            return
        }
        // Live: seek when more than 3 s off, and at most once per 8 s; lastSeekTime moves only if
        // seekLive accepts.
        if (p.isLive()) {
            val livePos = p.liveOffset()
            val target = (party.getDouble("position") * 1000.0).toLong()
            if (livePos != null && Math.abs(livePos - target) > 3000L &&
                now - lastSeekTime > 8000L && p.seekLive(target)) {
                lastSeekTime = now
            }
        } else {
            val rawPosition = party.getDouble("position")
            val stateAt = Instant.parse(party.getString("stateAt")).toEpochMilli()
            // Elapsed time counts only while playing and never goes negative. Example: position
            // 10.0, stateAt 4000 ms ago, playing: target is 14000 ms.
            val elapsed = if (shouldPause) 0.0 else
                (if (estimatedNow - stateAt < 0L) 0L else estimatedNow - stateAt) / 1000.0
            // Target position is limited to one week in seconds
            val target = ((rawPosition + elapsed).coerceIn(0.0, 604800.0) * 1000.0).toLong()
            val currentPos = (p.position.value as Number).toLong()
            val drift = target - currentPos
            // Reads as (!synced && |drift| > 500) || |drift| > 3000, both gated by 8 s since the
            // last seek. seek gets the relative offset.
            if ((!synced && Math.abs(drift) > 500L || Math.abs(drift) > 3000L) &&
                now - lastSeekTime > 8000L) {
                p.seek(drift)
                lastSeekTime = now
            }
            // Absolute drift in seconds, sent at most every 2 s.
            if (now - lastSyncTime >= 2000L) {
                lastSyncTime = now
                sendMessage(JSONObject().put("type", "alignment")
                    .put("drift", Math.abs(drift) / 1000.0))
            }
        }
        // Runs whenever the playing state equals the party's paused flag.
        if (p.isPlaying() == shouldPause) p.pause()
        synced = true
    }

    /**
     * Toggles voice. An active channel is released; otherwise a WebRTC audio track is built. Any
     * failure releases the channel and reports an error.
     */
    fun enableVoice() {
        if (!partyState.value.connected) return
        partyState.value = partyState.value.copy(voiceFailed = false)
        val channel = voiceChannel
        if (channel == null) return
        if (channel.active) {
            channel.release()
        } else if (!channel.active) {
            try {
                val reg = VoiceCallManager.instance
                val ctx = channel.context
                // The factory is initialized once per process, under the registry lock.
                synchronized(reg) {
                    if (!VoiceCallManager.enabled) {
                        PeerConnectionFactory.initialize(
                            PeerConnectionFactory.InitializationOptions.builder(ctx.applicationContext)
                                .createInitializationOptions()
                        )
                        VoiceCallManager.enabled = true
                    }
                }
                channel.audioDeviceModule = JavaAudioDeviceModule.builder(channel.context.applicationContext)
                    .setUseHardwareAcousticEchoCanceler(true)
                    .setUseHardwareNoiseSuppressor(true)
                    .createAudioDeviceModule()
                channel.peerConnectionFactory = PeerConnectionFactory.builder()
                    .setAudioDeviceModule(channel.audioDeviceModule)
                    .createPeerConnectionFactory()
                channel.audioSource = channel.peerConnectionFactory!!.createAudioSource(MediaConstraints())
                channel.audioTrack = channel.peerConnectionFactory!!.createAudioTrack(
                    "party-audio", channel.audioSource
                ).apply { setEnabled(true) }
                channel.active = true
                channel.muted = false
                channel.signaler.invoke(JSONObject().put("type", "voice").put("enabled", true))
                channel.updatePeers(channel.remoteIds)
            } catch (exc: Exception) {
                channel.release()
                channel.listener.invoke()
            }
        }
        // The UI state mirrors the channel's final state, including after a failure.
        partyState.value = partyState.value.copy(
            voiceOff = channel.active,
            muted = channel.muted
        )
    }

    /**
     * Mutes or unmutes the microphone while voice is on: the local track stops or resumes sending,
     * and the panel shows the new state. Does nothing without an active voice channel.
     */
    fun toggleMute() {
        val channel = voiceChannel ?: return
        if (!channel.active) return
        channel.muted = !channel.muted
        channel.audioTrack?.setEnabled(!channel.muted)
        partyState.value = partyState.value.copy(muted = channel.muted)
    }

    companion object {
        /**
         * Volatile so every thread sees the latest instance.
         */
        @Volatile
        var instance: WatchPartyController? = null

        val holder = SingletonHolder(::WatchPartyController)
    }
}

// The repository this controller reaches through holder.

/**
 * The app's one bridge server (MadarBridgeServer): the playback state (item, session, party) and
 * the signed-in API session that the watch party shares with playback.
 */
object AppRepository {
    @JvmField
    val holder = SingletonHolder { context -> MadarBridgeServer.getInstance(context) }
}

// The panel's actions that reach this controller.

/**
 * End (mode 0, the host, after the confirmation) or leave (mode 1, a guest) button of the party
 * panel: ends or declines the party through [controller], then closes the panel. Runs as one busy
 * panel action; a failure leaves the panel open with the failure text.
 */
class ExitPartyAction(
    val controller: WatchPartyController,
    val onDismiss: ActionHandler,
    val scope: CoroutineScope,
    val busy: MutableState<Any?>,
    val errorResId: MutableState<Any?>,
    val mode: Int
) : ActionHandler {
    override fun invoke(): Any {
        PartyLaunch.launch(scope, busy, errorResId) {
            controller.endOrDecline(mode == 0)
            onDismiss.invoke()
        }
        return Unit
    }
}

/**
 * Reference to [WatchPartyController.toggleMute] (the panel's mute button), as the compiled
 * function reference names it: arity, receiver, owner, name, signature, flags, then its kind (21).
 */
class MuteToggleReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), ActionHandler {
    override fun invoke(): Any {
        (boundReceiver as WatchPartyController).toggleMute()
        return Unit
    }

    // Both supertypes declare compute(); the reference's own (its reflected callable) is kept.
    override fun compute(): kotlin.reflect.KCallable<*> = super<FunctionReferenceImpl>.compute()
}

/**
 * Join button of an invitation in the party panel: hands the invited party to the deep-link flow
 * (the controller's events, which ItemDeepLinkHandler collects: it opens the party's item at the
 * party's position and then joins it), and closes the panel. Built as the compiled lambda is:
 * captured values, then a completion (null).
 */
class TicketSuspendLambda(
    val session: NativeSession,
    val invitation: JSONObject,
    val controller: WatchPartyController,
    val onDismiss: ActionHandler,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        val profileId = requireNotNull(session.profile)
        controller.events.emit(DeepLinkRequest(profileId, invitation))
        onDismiss.invoke()
    }
}

// The voice chat's signaling reference.

/**
 * Reference to [WatchPartyController.sendMessage] that the voice chat signals through (R8 merged
 * it into RemoteActionHandler as its kind 10): arity, receiver, owner, name, signature, flags, then
 * its kind. Each signal (a JSONObject) goes to the party socket.
 */
class MessageSendReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), CoroutineResumer {
    override fun invoke(value: Any?): Any {
        (boundReceiver as WatchPartyController).sendMessage(value as JSONObject)
        return Unit
    }
}
