package unnamed

/**
 * What the active profile's sources hold, by kind (HomeViewModel.homeContent): how many live
 * channels, movies and series. [EMPTY] until the catalog has been read.
 */
data class HomeContent(val liveCount: Int, val movieCount: Int, val seriesCount: Int) {
    val isEmpty: Boolean get() = liveCount == 0 && movieCount == 0 && seriesCount == 0

    companion object {
        @JvmField val EMPTY = HomeContent(0, 0, 0)
    }
}
