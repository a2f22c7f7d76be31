/*
 * Runs a mesh of WebRTC audio peer connections, one per remote id, and exchanges offers, answers
 * and ICE candidates as JSON messages through signaler. updatePeers sets which remote ids are
 * allowed, closes connections for ids that left and, while active, opens connections to new ids,
 * with the lexicographically smaller id sending the offer. handleSignal applies incoming
 * descriptions and candidates and answers offers. The manager, its observers and its launched
 * coroutines share generation: each captures it before suspending and abandons its work if release
 * has bumped it or the peer's entry was replaced.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import android.content.Context
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.webrtc.DataChannel
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.json.JSONArray
import org.json.JSONObject
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SessionDescription
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * Peer entries, generation and the active flag are read and written from WebRTC callbacks only
 * through coroutines launched in scope.
 */
class VoiceCallManager(val context: Context, val localId: String, val scope: CoroutineScope, val signaler: CoroutineResumer, val listener: ActionHandler) {
    var peerConnectionFactory: PeerConnectionFactory? = null
    var audioDeviceModule: JavaAudioDeviceModule? = null
    var audioSource: AudioSource? = null
    var audioTrack: AudioTrack? = null
    /**
     * Bumped only by release; captured copies that no longer match mark async work as stale.
     */
    var generation = 0
    /**
     * Gates incoming signals, outgoing signals and the creation of connections in updatePeers.
     */
    var active = false
    var muted = false
    /**
     * Keyed by remote id in insertion order; every entry here is closed and disposed when removed.
     */
    val peerConnections = linkedMapOf<String, PeerEntry>()
    var iceServers: List<PeerConnection.IceServer> = emptyList()
    var remoteIds: List<String> = emptyList()
    /**
     * A missing "urls" array makes getJSONArray throw before the assignment, so the previous
     * server list stays in place.
     */
    fun updateIceServers(array: JSONArray) {
        iceServers = List(array.length()) { index ->
            val item = array.getJSONObject(index)
            val urls = item.getJSONArray("urls")
            PeerConnection.IceServer.builder(List(urls.length(), urls::getString)).setUsername(item.optString("username")).setPassword(item.optString("credential")).createIceServer()
        }
    }
    /**
     * Returns null when no factory exists, for instance after release. Throws if audioTrack is
     * null. The observer gets the current generation so its later callbacks can tell whether the
     * connection is stale.
     */
    fun createPeerConnection(peerId: String): PeerEntry? {
        val configuration = PeerConnection.RTCConfiguration(iceServers).apply {
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        }
        val expectedGeneration = generation
        val connection = peerConnectionFactory?.createPeerConnection(configuration, PeerConnectionObserver(this, expectedGeneration, peerId)) ?: return null
        connection.addTrack(requireNotNull(audioTrack), listOf("madar-voice"))
        return PeerEntry(connection).also { peerConnections[peerId] = it }
    }
    /**
     * Signals are ignored while inactive or from ids not in the latest updatePeers list. An
     * unknown allowed id gets a new connection on the fly.
     */
    suspend fun handleSignal(peerId: String, signal: JSONObject) {
        if (!active || peerId !in remoteIds) return
        val peer = peerConnections[peerId] ?: createPeerConnection(peerId) ?: return
        val connection = peer.connection
        val expectedGeneration = generation
        signal.optJSONObject("description")?.let { descriptionJson ->
            val typeText = descriptionJson.getString("type")
            // Any other type, such as "pranswer", throws IllegalArgumentException out of
            // handleSignal.
            require(typeText in listOf("offer", "answer"))
            connection.setDescription(SessionDescription(SessionDescription.Type.fromCanonicalForm(typeText), descriptionJson.getString("sdp")), false)
            // setDescription suspends, so release or updatePeers may have run in the meantime. The
            // identity check catches a removed entry as well as one replaced for the same id.
            if (expectedGeneration != generation || peerConnections[peerId] !== peer) return
            // Buffered candidates can be added only after the remote description is set.
            peer.pendingCandidates.forEach { connection.addIceCandidate(it) }
            peer.pendingCandidates.clear()
            if (typeText == "offer") {
                val answer = connection.createDescription(false)
                if (expectedGeneration != generation || peerConnections[peerId] !== peer) return
                connection.setDescription(answer, true)
                sendSignal(peerId, JSONObject().put("description", JSONObject().put("type", "answer").put("sdp", answer.description)))
            }
            // A signal carrying both a description and a candidate only has its description
            // applied.
            return
        }
        signal.optJSONObject("candidate")?.let { candidateJson ->
            val candidate = IceCandidate(if (candidateJson.isNull("sdpMid")) null else candidateJson.optString("sdpMid"), candidateJson.optInt("sdpMLineIndex", 0), candidateJson.getString("candidate"))
            // Candidates arriving before the remote description are buffered until it is set
            if (connection.remoteDescription == null) peer.pendingCandidates += candidate else connection.addIceCandidate(candidate)
        }
    }
    /**
     * Wraps the payload as {"type":"signal","to":peerId,"signal":…}; it is silently dropped when
     * inactive.
     */
    fun sendSignal(peerId: String, signal: JSONObject) {
        if (active) signaler.invoke(JSONObject().put("type", "signal").put("to", peerId).put("signal", signal))
    }
    /**
     * Bumping generation first makes every pending coroutine and observer callback see a mismatch
     * once it resumes.
     */
    fun release() {
        generation++
        if (active) signaler.invoke(JSONObject().put("type", "voice").put("enabled", false))
        active = false
        muted = false
        // Connections hold the audio track and come from the factory, so they are closed before
        // the track, source and factory are disposed.
        peerConnections.values.forEach { it.connection.close(); it.connection.dispose() }
        peerConnections.clear()
        audioTrack?.dispose(); audioTrack = null
        audioSource?.dispose(); audioSource = null
        peerConnectionFactory?.dispose(); peerConnectionFactory = null
        audioDeviceModule?.release(); audioDeviceModule = null
    }
    /**
     * The local id is filtered out, so a list that contains it never creates a self-connection.
     */
    fun updatePeers(ids: List<String>) {
        remoteIds = ids.filterNot { it == localId }
        (peerConnections.keys.toList() subtract remoteIds.toSet()).forEach { peerId ->
            peerConnections.remove(peerId)?.let { it.connection.close(); it.connection.dispose() }
        }
        // Connections of departed peers are closed even while inactive, but new ones are opened
        // only while active.
        if (!active) return
        remoteIds.forEach { peerId ->
            if (peerId !in peerConnections) {
                val peer = createPeerConnection(peerId) ?: return@forEach
                // Only the side with the smaller id sends the offer
                if (localId < peerId) {
                    val expectedGeneration = generation
                    scope.launch {
                        val offer = peer.connection.createDescription(true)
                        if (expectedGeneration != generation || peerConnections[peerId] !== peer) return@launch
                        peer.connection.setDescription(offer, true)
                        sendSignal(peerId, JSONObject().put("description", JSONObject().put("type", "offer").put("sdp", offer.description)))
                    }
                }
            }
        }
    }
    companion object {
        var enabled = false
        val instance = PeerRegistry()
    }
}

// The peer observer and the SDP steps this manager calls.

/**
 * Watches one peer connection of [manager]. Local ICE candidates go to the peer as "candidate"
 * signals. Candidates are dropped once the manager's generation moved on from [generation] (it
 * was released) or the peer's entry was removed.
 */
class PeerConnectionObserver(
    val manager: VoiceCallManager,
    val generation: Int,
    val peerId: String
) : PeerConnection.Observer {
    /**
     * Checks only that some entry for peerId exists, not that it is the connection this observer
     * was created for.
     */
    private fun current(): Boolean = manager.generation == generation && manager.peerConnections.containsKey(peerId)

    override fun onIceCandidate(candidate: IceCandidate) {
        // WebRTC calls back on its own thread; the signal is sent from the manager's scope.
        manager.scope.launch {
            if (!current()) return@launch
            // sdpMid is written as JSON null when absent, which handleSignal's isNull check turns
            // back into null.
            manager.sendSignal(
                peerId,
                JSONObject().put(
                    "candidate",
                    JSONObject()
                        .put("candidate", candidate.sdp)
                        .put("sdpMid", candidate.sdpMid ?: JSONObject.NULL)
                        .put("sdpMLineIndex", candidate.sdpMLineIndex)
                )
            )
        }
    }

    /**
     * The remaining callbacks are ignored; only local candidates are forwarded.
     */
    override fun onSignalingChange(newState: PeerConnection.SignalingState) {}
    override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) {}
    override fun onIceConnectionReceivingChange(receiving: Boolean) {}
    override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState) {}
    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>) {}
    override fun onAddStream(stream: MediaStream) {}
    override fun onRemoveStream(stream: MediaStream) {}
    override fun onDataChannel(dataChannel: DataChannel) {}
    override fun onRenegotiationNeeded() {}
}

/**
 * Creates an offer (offer = true) or an answer, and suspends until WebRTC hands it back; a
 * failure resumes with "Voice negotiation failed".
 */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
suspend fun PeerConnection.createDescription(offer: Boolean): SessionDescription =
    suspendCancellableCoroutine { continuation ->
        val observer = VoiceSdpObserver(continuation as kotlinx.coroutines.CancellableContinuationImpl<*>, 0)
        // Both calls use empty MediaConstraints.
        if (offer) createOffer(observer, MediaConstraints()) else createAnswer(observer, MediaConstraints())
    }

/**
 * Sets the local (local = true) or the remote description and suspends until WebRTC confirms it;
 * a failure resumes with "Voice description failed".
 */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
suspend fun PeerConnection.setDescription(description: SessionDescription, local: Boolean) {
    suspendCancellableCoroutine<Unit> { continuation ->
        val observer = VoiceSdpObserver(continuation as kotlinx.coroutines.CancellableContinuationImpl<*>, 1)
        // The SDP observer resumes the coroutine from WebRTC's callback.
        if (local) setLocalDescription(observer, description) else setRemoteDescription(observer, description)
    }
}
