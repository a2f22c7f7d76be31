package unnamed

/** A live channel found by the content search, with the name of its category (null without one). */
data class ChannelHit(val entry: CacheRequest, val categoryName: String?)
