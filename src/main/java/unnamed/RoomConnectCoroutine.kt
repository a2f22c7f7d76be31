package unnamed

import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.Request
import org.json.JSONObject

/**
 * Retries the room connection until the session generation changes, the active profile changes, or
 * four tries in a row fail. Each return leaves teardown to whichever caller replaced this session.
 */
suspend fun CoroutineScope.connectRoom(generation: Int, owner: WatchPartyController, profileId: String, partyJson: JSONObject, sessionFlow: Channel<JSONObject>) {
    var attempt = 0
    while (isActive && generation == owner.sessionSeq && owner.api.activeProfileId == profileId) {
        try {
            val endpoint = "/profiles/$profileId/parties/${partyJson.getString("id")}/ticket"
            val ticket = owner.api.request(endpoint, "POST") as JSONObject
            // The request suspends, so the session may have been replaced meanwhile.
            if (generation != owner.sessionSeq) return
            if (owner.api.activeProfileId != profileId) { owner.reset(); return }
            owner.partyState.value = owner.partyState.value.copy(relayConfigured = ticket.optBoolean("relayConfigured"), failed = false)
            owner.epoch += 1
            val epoch = owner.epoch
            owner.voiceChannel = VoiceCallManager(
                context = owner.context,
                profileId = profileId,
                scope = owner.scope,
                send = owner::emit,
                streamTask = StreamTask(generation, owner, epoch, profileId)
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
            while (isActive && !disconnected && generation == owner.sessionSeq && owner.api.activeProfileId == profileId) {
                // The 500 ms timeout wakes the loop even when no message arrives, so the
                // generation and profile checks and onRoomUpdated still run.
                val message = withTimeoutOrNull(500L) { sessionFlow.receive() }
                if (message != null) {
                    when (message.optString("type")) {
                        "disconnected" -> disconnected = true
                        "denied", "ended", "next-room" -> {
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
                            owner.voiceChannel?.setVoicePeers(peers.filter { it.optBoolean("voice") }.map { it.getString("id") })
                        }
                        "state" -> {
                            // Thrown so a changed item goes through the failure and reconnect
                            // path.
                            if (message.getString("itemId") != partyJson.getString("itemId")) {
                                throw IllegalStateException("Room content changed")
                            }
                            val currentRevision = owner.partyState.value.room?.optLong("revision", -1L) ?: -1L
                            // Ignore states older than the one already shown
                            if (message.getLong("revision") >= currentRevision) {
                                // Example: server time 10_000 ms against local 9_800 ms gives an
                                // offset of +200.
                                owner.serverClockOffset = Instant.parse(message.getString("serverTime")).toEpochMilli() - System.currentTimeMillis()
                                owner.partyState.value = owner.partyState.value.copy(room = message, joined = true, failed = false)
                                attempt = 0
                            }
                        }
                    }
                }
                if (owner.partyState.value.joined && !disconnected) {
                    owner.onRoomUpdated()
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation ends the coroutine instead of counting as a failed try.
            throw e
        } catch (_: Exception) {
            if (generation != owner.sessionSeq) return
            if (owner.api.activeProfileId != profileId) { owner.reset(); return }
            owner.partyState.value = owner.partyState.value.copy(failed = true)
        }

        if (generation != owner.sessionSeq) return
        if (owner.api.activeProfileId != profileId) { owner.reset(); return }
        // Bumping epoch again means the listener and stream task built for this connection now
        // hold an epoch that differs from owner.epoch.
        owner.epoch += 1
        owner.socket?.cancel()
        owner.socket = null
        owner.voiceChannel?.close()
        owner.voiceChannel = null
        owner.partyState.value = owner.partyState.value.copy(joined = false, voiceJoined = false, micEnabled = false)
        val player = owner.player
        if (player != null && player.isRunning()) {
            player.stop()
        }
        owner.synced = false
        owner.pendingAction = null
        owner.lastAction = null
        attempt += 1
        // attempt resets only when a state is accepted, so waits go 1000, 2000, 4000 ms, and a
        // fourth failure in a row marks the party failed and stops.
        if (attempt > 3) { owner.partyState.value = owner.partyState.value.copy(failed = true); return }
        // Exponential backoff before reconnecting
        delay(1000L shl (attempt - 1))
    }
}
