package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * The periodic progress save of the movie and series models (MovieRepositoryImpl.progressTracker,
 * SeriesRepositoryImpl.watchTracker): while what was started plays on [session]'s player, its
 * position is saved through ProgressSaveCoroutine (playback_progress and watch_history) every
 * [INTERVAL_MS]; nothing is saved while the model has no player session. A new start replaces the
 * running one. It ends when the model's target (the movie's progressTarget, the series'
 * episodeSession) is no longer the one it was started for, or when the player session loads
 * another item (its historyKey is no longer the target's key). Its plainest form: the callers show
 * only the start calls and the save it runs.
 */
class ProgressTracker(private val model: ScopedViewModel, private val session: PlayerSession?) {
    private var job: Job? = null

    /** The resume entry (playback_progress row) the movie started from, null when none. */
    @Volatile
    var resumeEntryId: Long? = null
        private set

    /**
     * Tracks [movie] for [profileId] (MoviePlaybackRecorder). [extra] is passed as null by the only
     * caller; no file shows a use of it.
     */
    fun start(profileId: Long, movie: MovieEntry, entryId: Long?, extra: Any?) {
        val movies = model as MovieRepositoryImpl
        resumeEntryId = entryId
        val target = movies.progressTarget ?: return
        if (target.profileId != profileId) return
        val knownDurationMs = movie.durationSecs?.let { it * 1000L }
        run(knownDurationMs, { movies.progressTarget === target && session?.historyKey == target.key }) { positionMs, durationMs ->
            ProgressSaveCoroutine(movies, target, movie, positionMs, durationMs, 0).invokeSuspend()
        }
    }

    /**
     * Tracks [episode] of [series] for [profileId] (PlayEpisodeQueueAction); [durationMs] is the
     * series' last known duration, used until the player knows the episode's. [extra] is passed as
     * null by the only caller; no file shows a use of it.
     */
    fun track(profileId: Long, series: Scope, episode: EpisodeItem, durationMs: Long?, extra: Any?) {
        val episodes = model as SeriesRepositoryImpl
        val target = episodes.episodeSession ?: return
        if (target.profileId != profileId) return
        val knownDurationMs = episode.durationSecs?.let { it * 1000L } ?: durationMs
        run(knownDurationMs, { episodes.episodeSession === target && session?.historyKey == target.key }) { positionMs, duration ->
            ProgressSaveCoroutine(episodes, target, episode, positionMs, duration, 1).invokeSuspend()
        }
    }

    /** Stops the running save loop. */
    fun stop() {
        job?.cancel()
        job = null
    }

    private fun run(
        knownDurationMs: Long?,
        stillCurrent: () -> Boolean,
        save: suspend (positionMs: Long, durationMs: Long) -> Unit,
    ) {
        stop()
        // viewModelScope runs on the main thread, where the player is read.
        job = model.viewModelScope.launch {
            while (isActive && stillCurrent()) {
                delay(INTERVAL_MS)
                if (!stillCurrent()) break
                val player = session?.engine?.player ?: continue
                if (!player.isPlaying) continue
                val positionMs = player.currentPosition
                val playerDuration = player.duration
                val durationMs = if (playerDuration > 0L) playerDuration else knownDurationMs ?: 0L
                if (positionMs <= 0L) continue
                save(positionMs, durationMs)
            }
        }
    }

    companion object {
        /** How often the position is saved while playing. */
        const val INTERVAL_MS = 10_000L
    }
}
