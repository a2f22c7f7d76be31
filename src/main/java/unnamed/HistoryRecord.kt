package unnamed

import tv.own.owntv.core.model.MediaType

/** A watched item of a profile: a row of `watch_history` (the item's id is [mediaId]). */
data class HistoryRecord(
    val profileId: Long,
    val mediaType: MediaType,
    val mediaId: Long,
    val watchedAt: Long = System.currentTimeMillis(),
    val positionMs: Long = 0L,
)
