/*
 * Keeps one watch-party room connection alive for a given session generation and profile. It
 * fetches a socket ticket, builds a voice call manager, opens the room socket, then reads that
 * socket's messages from a channel that SocketListener fills. Messages update the shared party
 * state, the voice peers and the clock offset, and playback is re-synced on each pass while
 * connected. The owner's sessionSeq and profile are rechecked after the ticket request and on
 * every loop pass. Raising the owner's epoch before each new socket and at each teardown silences
 * the listeners of older sockets.
 */
package unnamed

import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

suspend fun CoroutineScope.connectRoom(generation: Int, owner: WatchPartyController, profileId: String, partyJson: JSONObject, sessionFlow: Channel<JSONObject>) {
    var attempt = 0
    // Each pass is one connection attempt; a changed profile or a newer session generation ends
    // the loop.
    while (isActive && generation == owner.sessionSeq && owner.api.profile == profileId) {
        try {
            val endpoint = "/profiles/$profileId/parties/${partyJson.getString("id")}/ticket"
            val ticket = owner.api.request(endpoint, "POST") as JSONObject
            // The ticket request suspends, so a newer session may have started meanwhile; this
            // exits without touching state that session now owns.
            if (generation != owner.sessionSeq) return
            if (owner.api.profile != profileId) { owner.reset(); return }
            owner.partyState.value = owner.partyState.value.copy(voiceRelayAvailable = ticket.optBoolean("relayConfigured"), connectionFailed = false)
            owner.epoch += 1
            // Both listeners below capture this epoch, and the increment at teardown makes them
            // stale.
            val epoch = owner.epoch
            owner.voiceChannel = VoiceCallManager(
                context = owner.context,
                localId = profileId,
                scope = owner.scope,
                signaler = MessageSendReference(1, owner, WatchPartyController::class.java, "sendMessage", "sendMessage(Lorg/json/JSONObject;)V", 0, 10),
                listener = StreamTask(generation, owner, epoch, profileId)
            ).apply {
                updateIceServers(ticket.getJSONArray("iceServers"))
            }
            // Drop messages left over from an earlier connection
            while (sessionFlow.tryReceive().isSuccess) {
            }
            val request = Request.Builder()
                .url("wss://party.example/api/v1/social/socket?ticket=" + ticket.getString("ticket"))
                .header("Origin", "https://party.example")
                .build()
            owner.socket = owner.httpClient.newWebSocket(request, SocketListener(generation, owner, epoch, sessionFlow))

            var disconnected = false
            while (isActive && !disconnected && generation == owner.sessionSeq && owner.api.profile == profileId) {
                // The 500 ms timeout lets the loop recheck its condition and call syncPlayback
                // even when no message arrives.
                val message = withTimeoutOrNull(500L) { sessionFlow.receive() }
                if (message != null) {
                    when (message.optString("type")) {
                        "disconnected" -> disconnected = true
                        "denied", "ended", "next-room" -> {
                            // These room events stop playback and reset the owner without
                            // reconnecting.
                            val player = owner.player
                            if (player != null && player.isRunning()) {
                                player.stop()
                            }
                            owner.reset()
                            return
                        }
                        "signal" -> owner.voiceChannel?.handleSignal(message.getString("from"), message.getJSONObject("signal"))
                        "peers" -> {
                            val peersArray = message.getJSONArray("peers")
                            val peers = (0 until peersArray.length()).map { peersArray.getJSONObject(it) }
                            owner.partyState.value = owner.partyState.value.copy(peers = peers)
                            // The party state keeps every peer, but the voice manager only gets
                            // the ids of peers whose voice flag is true.
                            owner.voiceChannel?.updatePeers(peers.filter { it.optBoolean("voice") }.map { it.getString("id") })
                        }
                        "state" -> {
                            // A state for another item throws; the catch below marks the
                            // connection failed and the loop reconnects.
                            if (message.getString("itemId") != partyJson.getString("itemId")) {
                                throw IllegalStateException("Room content changed")
                            }
                            // This is -1 before any party is shown, so a first state with revision
                            // 0 passes the check below. An equal revision is also accepted and
                            // refreshes the clock offset.
                            val currentRevision = owner.partyState.value.party?.optLong("revision", -1L) ?: -1L
                            // Ignore states older than the one already shown
                            if (message.getLong("revision") >= currentRevision) {
                                // For example, a server time of 12:00:05.000 read at a local
                                // 12:00:04.800 gives an offset of +200 ms.
                                owner.clockOffset = Instant.parse(message.getString("serverTime")).toEpochMilli() - System.currentTimeMillis()
                                owner.partyState.value = owner.partyState.value.copy(party = message, connected = true, connectionFailed = false)
                                // An accepted state resets the retry count, so backoff restarts
                                // from one second after a working connection.
                                attempt = 0
                            }
                        }
                    }
                }
                // No sync is done once a disconnect has been seen in this pass.
                if (owner.partyState.value.connected && !disconnected) {
                    owner.syncPlayback()
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the catch-all below does not turn it into a retry.
            throw e
        } catch (_: Exception) {
            if (generation != owner.sessionSeq) return
            if (owner.api.profile != profileId) { owner.reset(); return }
            // The failure falls through to the teardown below and counts as one attempt.
            owner.partyState.value = owner.partyState.value.copy(connectionFailed = true)
        }

        if (generation != owner.sessionSeq) return
        if (owner.api.profile != profileId) { owner.reset(); return }
        // Teardown runs after a disconnect or a caught failure and clears the socket, voice
        // channel and sync flags before the next try.
        owner.epoch += 1
        owner.socket?.cancel()
        owner.socket = null
        owner.voiceChannel?.release()
        owner.voiceChannel = null
        owner.partyState.value = owner.partyState.value.copy(connected = false, voiceOff = false, muted = false)
        val player = owner.player
        if (player != null && player.isRunning()) {
            player.stop()
        }
        owner.synced = false
        owner.lastReady = null
        owner.lastBuffering = null
        attempt += 1
        // Waits of 1000, 2000 and 4000 ms follow the first three failures. A fourth failure with
        // no accepted state between them gives up.
        if (attempt > 3) { owner.partyState.value = owner.partyState.value.copy(connectionFailed = true); return }
        // Exponential backoff before reconnecting
        delay(1000L shl (attempt - 1))
    }
}

// The listener of the room socket opened above.

/**
 * Listens on one room socket and hands each JSON message to the connect loop through [messages].
 * A closed or failed socket becomes a {"type":"disconnected"} message. Once the owner's session or
 * epoch moved on from the ones this socket was opened for, nothing is passed on.
 */
class SocketListener(
    val generation: Int,
    val owner: WatchPartyController,
    val epoch: Int,
    val messages: kotlinx.coroutines.channels.Channel<JSONObject>
) : WebSocketListener() {
    /**
     * The socket is only current while both the session generation and the epoch match the values
     * it was opened with.
     */
    private fun current(): Boolean = generation == owner.sessionSeq && epoch == owner.epoch

    override fun onMessage(webSocket: WebSocket, text: String) {
        if (!current()) return
        // A frame that is not a JSON object is skipped.
        val message = try { JSONObject(text) } catch (_: Exception) { return }
        // trySend does not suspend the socket's callback thread.
        messages.trySend(message)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // Answers the server's close frame so the socket finishes closing.
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        // A normal close and a failure produce the same message, so the connect loop tears down
        // and retries either way.
        if (current()) messages.trySend(JSONObject().put("type", "disconnected"))
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (current()) messages.trySend(JSONObject().put("type", "disconnected"))
    }
}
