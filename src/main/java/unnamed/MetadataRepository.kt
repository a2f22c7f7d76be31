package unnamed

/**
 * Details of a movie, show or episode for the hero and the "Continue watching" artwork: overview,
 * backdrop, logo and still. A path is either a full URL or a TMDB image path (see [imageUrl]).
 */
data class MediaDetails(
    val overview: String?,
    val backdropPath: String?,
    val logoPath: String?,
    val stillPath: String?,
)

/**
 * The metadata of catalog items as the provider gave it (the catalog rows' plot and backdrop).
 * Null when the provider gave neither.
 */
class MetadataRepository {
    suspend fun movieDetails(movie: MovieEntry): MediaDetails? =
        details(movie.plot, movie.backdropUrl ?: movie.posterUrl, null)

    suspend fun showDetails(series: Scope): MediaDetails? =
        details(series.plot, series.backdropUrl, null)

    suspend fun episodeDetails(series: Scope, episode: EpisodeItem): MediaDetails? =
        details(episode.plot, null, null)

    private fun details(overview: String?, backdrop: String?, still: String?): MediaDetails? {
        val text = overview?.takeIf { it.isNotBlank() }
        val image = backdrop?.takeIf { it.isNotBlank() }
        if (text == null && image == null && still == null) return null
        return MediaDetails(text, image, null, still)
    }
}
