package unnamed

/** A channel that a guide (XMLTV) source lists, a row of `epg_channels`. */
data class EpgChannelEntity(
    val sourceId: Long,
    val epgChannelId: String,
    val displayName: String?,
    val iconUrl: String?,
)
