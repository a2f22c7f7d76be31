package unnamed

/**
 * The process-wide lock under which WebRTC's PeerConnectionFactory is initialized once
 * (VoiceCallManager.instance, with VoiceCallManager.enabled marking it done).
 */
class PeerRegistry
