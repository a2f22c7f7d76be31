package unnamed

/**
 * One guide programme, a row of `epg_programmes` (the DAO's EpgEntity). Times are epoch
 * milliseconds; `contentHash` tells a sync whether a stored row changed.
 */
data class CachedPage(
    val id: Long,
    val sourceId: Long,
    val epgChannelId: String,
    val startMs: Long,
    val stopMs: Long,
    val title: String,
    val description: String?,
    val contentHash: Int,
) {
    // The callers' other names for the same columns.
    val startsAtMs: Long get() = startMs
    val endsAtMs: Long get() = stopMs
    val start: Long get() = startMs
    val end: Long get() = stopMs
    val guideId: String get() = epgChannelId

    fun startMillis(): Long = startMs

    fun endMillis(): Long = stopMs

    fun displayTitle(): String = title

    /** A blank description shows as none. */
    fun displayDescription(): String? = description?.takeIf { it.isNotBlank() }
}
