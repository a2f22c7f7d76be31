/*
 * Saves a playback position for the active profile, with index 0 handling movies and any other
 * index handling episodes. Each branch writes twice: first to the progress repository, where a
 * thrown error is only logged, then to the watch history store, which still runs after the first
 * write failed. Nothing is written when no profile is active or when the active profile differs
 * from the session's profile.
 */
package unnamed

import android.util.Log
import tv.own.owntv.core.model.MediaType

class ProgressSaveCoroutine(
    private val scope: ScopedViewModel,
    private val item: Any,
    private val media: Any,
    private val positionMs: Long,
    private val durationMs: Long,
    private val index: Int
) {

    suspend fun invokeSuspend(): Unit {
        if (index != 0) {
            val repo = scope as SeriesRepositoryImpl
            val episode = media as EpisodeItem
            // Progress is only saved while the profile that started playback is still active
            val id: Long = repo.activeProfileId() ?: return
            if (id != (item as EpisodePlaybackSession).profileId) return
            Log.d("OwnTVHome", "saveEpisodeProgressNow episodeId=${episode.id} profile=$id positionMs=$positionMs durationMs=$durationMs")
            try {
                repo.progressRepository.saveProgress(ProgressEntity(id, MediaType.EPISODE, episode.id, positionMs, durationMs, 0L, 65))
            } catch (err: Throwable) {
                Log.w("OwnTVHome", "saveEpisodeProgressNow progress save failed episodeId=${episode.id} profile=$id", err)
            }
            // Errors from this second write are not caught and reach the caller.
            repo.watchHistory.store.saveEpisodeProgress(id, episode.id, positionMs, durationMs)
        } else {
            val repo = scope as MovieRepositoryImpl
            val movie = media as MovieEntry
            val id: Long = repo.activeProfileId() ?: return
            // The same profile guard as the episode branch, checked against the movie target
            // instead.
            if (id != (item as MovieProgressTarget).profileId) return
            Log.d("OwnTVHome", "saveProgressNow movieId=${movie.id} profile=$id positionMs=$positionMs durationMs=$durationMs")
            try {
                // Scope, item and media must match the branch's types, or the casts above throw
                // before anything is saved.
                repo.progressRepository.saveProgress(ProgressEntity(id, MediaType.MOVIE, movie.id, positionMs, durationMs, 0L, 65))
            } catch (err: Throwable) {
                Log.w("OwnTVHome", "saveProgressNow progress save failed movieId=${movie.id} profile=$id", err)
            }
            repo.watchHistory.store.saveMovieProgress(id, movie.id, positionMs, durationMs)
        }
    }
}
