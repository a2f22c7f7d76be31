package unnamed

/** What the content search returns: channels (with their category name), movies and series. */
data class SearchResult(
    val channels: List<ChannelHit> = emptyList(),
    val movies: List<MovieEntry> = emptyList(),
    val series: List<Scope> = emptyList(),
)
