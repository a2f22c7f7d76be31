package unnamed

import kotlin.coroutines.Continuation

/**
 * The combine transform of the media session's feed: makes one [PlaybackState] of the attached
 * player's ([player]) playing flag, current item, position and duration. A duration that is not
 * positive (unknown, as for a live stream) marks the state live.
 */
class PlaybackStateCollector(
    val player: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function5<Any?, Any?, Any?, Any?, Continuation<Any?>, Any?> {
    override fun invoke(state: Any?, item: Any?, position: Any?, duration: Any?, continuation: Continuation<Any?>): Any? {
        val playing = when (state) {
            is Boolean -> state
            is PlaybackState -> state.playing
            else -> false
        }
        val meta = (item as? MediaMeta) ?: MediaMeta()
        val positionMs = (position as? Number)?.toLong()?.coerceAtLeast(0L) ?: 0L
        val durationMs = (duration as? Number)?.toLong() ?: 0L
        return PlaybackState(playing, meta, positionMs, durationMs.coerceAtLeast(0L), durationMs <= 0L)
    }
}
