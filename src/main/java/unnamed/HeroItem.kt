package unnamed

/**
 * One item of the home screen's hero (the large banner at the top, HomeViewModel2): a movie to
 * resume or start, the next episode of a series in progress, or a recently watched live channel.
 * Each carries what the muted hero preview plays: the stream, where to start and the request
 * headers of its row ("Key: Value" lines or a JSON object, as the provider stored them).
 */
sealed class HeroItem {
    abstract val streamUrl: String
    abstract val startPositionMs: Long
    abstract val headers: String?

    /** A movie; [positionMs] is its saved position (0 when it starts from the beginning). */
    data class MovieHero(val movie: MovieEntry, val positionMs: Long) : HeroItem() {
        override val streamUrl: String get() = movie.streamUrl
        override val startPositionMs: Long get() = positionMs
        override val headers: String? get() = movie.httpHeaders
    }

    /** An episode of a series in progress; [positionMs] is the episode's saved position. */
    data class SeriesHero(val series: Scope, val episode: EpisodeItem, val positionMs: Long) : HeroItem() {
        override val streamUrl: String get() = episode.streamUrl
        override val startPositionMs: Long get() = positionMs
        override val headers: String? get() = episode.httpHeaders
    }

    /** A live channel: the preview plays it live, so it always starts at 0. */
    data class LiveHero(val channel: CacheRequest) : HeroItem() {
        override val streamUrl: String get() = channel.streamUrl
        override val startPositionMs: Long get() = 0L
        override val headers: String? get() = channel.httpHeaders
    }
}

/**
 * The stable key of a hero item (kind, source and provider id, else row id, as a re-sync gives new
 * row ids; and name, as two items may share a provider id): HomeViewModel2 matches the selected hero
 * and its cached details across refreshes by it, as the list may be reordered.
 */
fun heroKey(item: Any?): String = when (item) {
    is HeroItem.MovieHero -> "movie:" + item.movie.sourceId + ":" + (item.movie.remoteId ?: item.movie.id) + ":" + item.movie.name
    is HeroItem.SeriesHero -> "series:" + item.series.sourceId + ":" + (item.series.remoteId ?: item.series.id) + ":" + item.series.name + ":" + item.episode.id
    is HeroItem.LiveHero -> "live:" + item.channel.sourceId + ":" + (item.channel.remoteId ?: item.channel.id) + ":" + item.channel.name
    // HomeUiState's lists are untyped; anything else keys by itself.
    else -> item.toString()
}
