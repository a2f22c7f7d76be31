package unnamed

import androidx.lifecycle.viewModelScope

/**
 * Opens a movie by its row id from [positionMs] (Home's continue row, a party's deep link): the
 * movie model plays it as MoviePlaybackRecorder does. False when no such movie exists.
 */
suspend fun MovieRepositoryImpl.openMovie(movieId: Long, positionMs: Long): Boolean {
    val movie = dao.findById(movieId) ?: return false
    MoviePlaybackRecorder(this).record(viewModelScope, movie, positionMs)
    return true
}

/**
 * Opens an episode of a series by their row ids from [positionMs]: the series' episodes, in play
 * order, become the queue and the episode starts it (PlayEpisodeQueueAction). False when the series
 * or the episode is not found.
 */
suspend fun SeriesRepositoryImpl.openEpisode(seriesId: Long, episodeId: Long, positionMs: Long): Boolean {
    val series = dao.getSeries(seriesId) ?: return false
    val queue = (dao as SeriesDao).episodesOf(seriesId)
    val episode = queue.firstOrNull { it.id == episodeId } ?: return false
    PlayEpisodeQueueAction(this, series, episode, queue, positionMs).invoke(viewModelScope)
    return true
}
