package unnamed

/**
 * One entry of the home screen's "Continue watching" series row: the last episode in progress of a
 * series (playback_progress), with its series and the saved position. [key] keys the row's artwork
 * (HomeUiState.continuationArtwork, filled by HomeViewModel2.resolveArtwork).
 */
data class ContinueEpisode(
    val episodeId: Long,
    val seriesId: Long,
    val seriesTitle: String,
    val episodeTitle: String?,
    val seasonNumber: Int,
    val episodeNumber: Int,
    val positionMs: Long,
    val durationMs: Long,
    val updatedAt: Long,
) {
    val key: Long get() = episodeId
}
