package unnamed

import org.json.JSONObject

/**
 * What the watch-party panel shows of the one active party: the room as last received (null
 * with no party), the link and voice flags, and the peers the room reported.
 */
data class PartyState(
    /** The room: the party as created or joined, replaced by each newer "state" message. */
    @JvmField val party: JSONObject? = null,
    /** A room state has been received on the current socket. */
    @JvmField val connected: Boolean = false,
    /** The members the room last reported, each with id, name, ready, buffering and voice. */
    @JvmField val peers: List<JSONObject> = emptyList(),
    /** The last try to reach the room failed. */
    @JvmField val connectionFailed: Boolean = false,
    /** Voice chat is on (the panel's button then offers to turn it off). */
    @JvmField val voiceOff: Boolean = false,
    /** The local microphone is muted. */
    @JvmField val muted: Boolean = false,
    /** The ticket said a relay (TURN) server is configured for voice. */
    @JvmField val voiceRelayAvailable: Boolean = false,
    /** The voice channel reported an error since voice was last turned on. */
    @JvmField val voiceFailed: Boolean = false
) {
    companion object {
        /**
         * copy() with a default mask, as Java callers make it: bit i set keeps field i of [state]
         * and ignores the value passed for it.
         */
        @JvmStatic
        fun copy(
            state: PartyState, party: JSONObject?, connected: Boolean, peers: List<JSONObject>?,
            connectionFailed: Boolean, voiceOff: Boolean, muted: Boolean, voiceRelayAvailable: Boolean,
            voiceFailed: Boolean, mask: Int
        ): PartyState = PartyState(
            if (mask and 1 != 0) state.party else party,
            if (mask and 2 != 0) state.connected else connected,
            if (mask and 4 != 0) state.peers else peers ?: emptyList(),
            if (mask and 8 != 0) state.connectionFailed else connectionFailed,
            if (mask and 16 != 0) state.voiceOff else voiceOff,
            if (mask and 32 != 0) state.muted else muted,
            if (mask and 64 != 0) state.voiceRelayAvailable else voiceRelayAvailable,
            if (mask and 128 != 0) state.voiceFailed else voiceFailed
        )
    }
}
