/*
 * Groups suspend loaders used around episode playback. They resolve a stream item to its episode
 * and series, fetch a feed off the caller's dispatcher, query channel info and media sections
 * through controllers, and hand playlist loading and reordering to CoroutineUtils. The only state
 * is the injected episodePlayer, and only loadChannelInfo uses it.
 */
package unnamed

import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchRoutine(
    private val episodePlayer: EpisodePlayer
) {
    /**
     * Returns null if either lookup misses. The series is looked up only after the episode is
     * found, because its id comes from episode.seriesId.
     */
    suspend fun loadEpisode(bridge: JobBridge, item: StreamItem): EpisodeContext? {
        val dao = bridge.seriesDao
        val episode = dao.findEpisode(item.id) ?: return null
        val series = dao.findSeries(episode.seriesId) ?: return null
        return EpisodeContext(series, episode, item)
    }

    /**
     * Runs bridge.fetch on Dispatchers.IO whatever dispatcher the caller is on, and resumes the
     * caller with its result.
     */
    suspend fun loadFeed(bridge: FeedBridge, firstId: String, secondId: String): Any? =
        withContext(Dispatchers.IO) { bridge.fetch(firstId, secondId) }

    suspend fun loadChannelInfo(channel: LiveChannel, episode: EpisodeItem): Any? =
        episodePlayer.controller.queryChannel(channel, episode.id, true, episode.number)

    suspend fun loadMediaSection(controller: PlaybackController, query: MediaQuery, state: MediaSectionState): Any? =
        controller.query(SeriesEpisodeQuery(query, state, null, 11))

    suspend fun loadPlaylist(streamRepo: StreamRepository, mediaStream: MediaStream, streamsUrl: String) {
        CoroutineUtils.handleStreams(streamRepo, mediaStream, streamsUrl)
    }

    suspend fun reorderPlaylist(streamRepo: StreamRepository, mediaStream: MediaStream, updatedItems: ArrayList<*>) {
        CoroutineUtils.reorder(streamRepo, mediaStream, updatedItems)
    }
}
