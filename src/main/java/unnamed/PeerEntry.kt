package unnamed

import org.webrtc.IceCandidate
import org.webrtc.PeerConnection

/**
 * One remote peer of the voice call: its connection, and the ICE candidates that arrived before
 * its remote description and wait to be applied.
 */
class PeerEntry(val connection: PeerConnection) {
    val pendingCandidates = mutableListOf<IceCandidate>()
}
