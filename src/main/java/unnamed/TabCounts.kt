package unnamed

/** How many items of each content type a list of the More screen (favourites or history) holds. */
data class TabCounts(
    @JvmField val liveCount: Int = 0,
    @JvmField val movieCount: Int = 0,
    @JvmField val seriesCount: Int = 0,
)
