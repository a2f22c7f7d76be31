package unnamed

/**
 * The playback the catalog bridge authorised last: for [profileId] and [itemId] (in watch party
 * [partyId], if any), the [transport] and [container] chosen, the server's [sessionId], the
 * stream [url] and when it was authorised ([timestamp], elapsedRealtime).
 */
data class PlaybackSession(
    val profileId: String,
    val itemId: String,
    val partyId: String?,
    val transport: String?,
    val container: String?,
    val sessionId: String,
    val url: String,
    val timestamp: Long,
    val compatibilityAvailable: Boolean,
) {
    /** The server's playback session id. */
    val id: String get() = sessionId

    /** When playback was authorised (elapsedRealtime). */
    val startedAt: Long get() = timestamp
}
