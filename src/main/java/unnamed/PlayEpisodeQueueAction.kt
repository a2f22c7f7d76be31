/*
 * Starts playback of one series episode, either by handing its stream to an external player or by
 * loading every episode into the built-in queue player at the chosen episode and start position.
 * When a profile resolves, a parental gate runs first, and a false result stops the action before
 * any playback. The external-player setting then picks the branch. With a profile, both branches
 * record episode and series history, logging failures instead of throwing. The built-in branch
 * also sets episode and series session objects on the controller and starts watch tracking. The
 * extension below finds a series and its episodes by row ids and runs the action.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.viewModelScope
import tv.own.owntv.core.model.MediaType

class PlayEpisodeQueueAction(
    private val playerController: SeriesRepositoryImpl,
    private val playRequest: Scope,
    private val episode: EpisodeItem,
    private val queue: List<EpisodeItem>,
    private val startPositionMs: Long
) {

    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val cacheStore = playerController.vodSeriesCache
        val history = playerController.historyStore

        val resolvedProfileId = playerController.resolveProfileId()
        // With no resolved profile the gate is skipped and playback goes ahead.
        if (resolvedProfileId != null) {
            if (!PlaybackGate.check(
                    resolvedProfileId,
                    playRequest.categoryId,
                    playerController.parentalControls,
                    playerController.profileStore,
                )
            ) return
        }

        val useExternalPlayer = FlowAwaiter.awaitFirst(playerController.settings.preferExternalPlayer)
        // Episodes with a local file always play in the built-in player.
        if (useExternalPlayer && episode.localFilePath == null) {
            Log.d("OwnTVHome", "playEpisodeQueue seriesId=${playRequest.seriesId} episodeId=${episode.id} -> external player")

            val resolvedStreamUrl = playerController.resolveStreamUrl(episode)
            // An unresolvable stream URL ends the action quietly, before any launch or history
            // record.
            if (resolvedStreamUrl == null) return

            playerController.externalPlayerLauncher.launch(
                streamUrl = resolvedStreamUrl,
                title = episode.title.takeIf { it.isNotBlank() },
                subtitle = playRequest.seriesName,
                headers = cacheStore.get(playRequest.playlistId)?.headers,
                containerExtension = episode.containerExtension
            )

            // Without a profile the external launch still happens but nothing is recorded.
            val episodeProfileId = resolvedProfileId ?: return
            // Each record is caught on its own, so a failed episode record does not stop the
            // series record.
            runCatching {
                val record = HistoryRecord(episodeProfileId, MediaType.EPISODE, episode.id)
                history.record(record)
            }.onFailure { e ->
                Log.w("OwnTVHome", "external play episode history record failed episodeId=${episode.id} profile=$episodeProfileId", e)
            }
            runCatching {
                val record = HistoryRecord(episodeProfileId, MediaType.SERIES, episode.seriesId)
                history.record(record)
            }.onFailure { e ->
                Log.w("OwnTVHome", "external play series history record failed seriesId=${episode.seriesId} profile=$episodeProfileId", e)
            }
        } else {
            // An episode missing from the queue falls back to the first entry: for queue ids [5,
            // 7, 9], episode 7 gives index 1 and episode 4 gives 0.
            val safeIndex = queue.indexOfFirst { it.id == episode.id }.let { if (it < 0) 0 else it }
            Log.d("OwnTVHome", "playEpisodeQueue seriesId=${playRequest.seriesId} episodeId=${episode.id} profile=$resolvedProfileId queue=${queue.size} startIndex=$safeIndex startPositionMs=$startPositionMs")

            val cachedVodSeries = cacheStore.get(playRequest.playlistId)
            val headers = cachedVodSeries?.headers
            val useAccountInfo = playerController.accountSupport.isAvailable(cachedVodSeries)
            // With no profile this sets the session to null, clearing any earlier episode session.
            playerController.episodeSession = if (resolvedProfileId != null) {
                val key = mediaKey(playRequest.playlistId, "EPISODE", episode.streamId)
                EpisodePlaybackSession(episode, resolvedProfileId, key)
            } else null

            // Each entry gets its own cache key from the playlist and its stream id. A watch
            // action is attached only when account support is available and the playlist has a
            // cached entry.
            val queueItems = queue.map { episodeRef ->
                QueueItem(
                    streamUrl = episodeRef.streamUrl,
                    metadata = EpisodeMetadata(
                        title = episodeRef.title.takeIf { !it.isBlank() },
                        seriesTitle = playRequest.seriesName,
                        episodeLabel = null,
                        cacheKey = mediaKey(playRequest.playlistId, "EPISODE", episodeRef.streamId),
                        seasonNumber = episodeRef.seasonNumber,
                        episodeNumber = episodeRef.episodeNumber
                    ),
                    watchAction = if (useAccountInfo && cachedVodSeries != null) {
                        EpisodeWatchAction(playerController, cachedVodSeries, episodeRef, null)
                    } else null,
                    containerExtension = episodeRef.containerExtension,
                    localFilePath = episodeRef.localFilePath
                )
            }
            // Blank headers are stored as null.
            playerController.queuePlayer.headers = headers?.takeIf { !it.isBlank() }
            playerController.queuePlayer.queue = queueItems
            // For an empty queue lastIndex is -1, lifted to 0, so the index becomes 0 and
            // getOrNull below returns null, skipping playback.
            playerController.queuePlayer.currentIndex = safeIndex.coerceIn(0, queueItems.lastIndex.coerceAtLeast(0))
            val item = queueItems.getOrNull(playerController.queuePlayer.currentIndex)
            if (item != null) {
                // Status and state are reset before the new item plays, and the player is shown
                // after play is called.
                playerController.queuePlayer.statusEvents.post(playerController.queuePlayer.idleStatus)
                playerController.queuePlayer.resetState(playerController.queuePlayer.initialState)
                playerController.queuePlayer.play(item, startPositionMs)
                playerController.queuePlayer.showPlayer()
            }

            if (resolvedProfileId != null) {
                // Any failure of the lookup, as well as a missing record, leaves the duration
                // unknown (null).
                val duration = try {
                    playerController.seriesProgressStore.findLatest(playRequest)?.durationMs
                } catch (_: Throwable) {
                    null
                }
                playerController.watchTracker.track(resolvedProfileId, playRequest, episode, duration, null)
                // The series session keeps the full queue, not just the started episode.
                playerController.seriesSession = SeriesPlaybackSession(playRequest, queue, resolvedProfileId, duration)

                runCatching {
                    val record = HistoryRecord(resolvedProfileId, MediaType.EPISODE, episode.id)
                    history.record(record)
                }.onFailure { e ->
                    Log.w("OwnTVHome", "playEpisodeQueue episode history record failed episodeId=${episode.id} profile=$resolvedProfileId", e)
                }
                runCatching {
                    val record = HistoryRecord(resolvedProfileId, MediaType.SERIES, episode.seriesId)
                    history.record(record)
                }.onFailure { e ->
                    Log.w("OwnTVHome", "playEpisodeQueue series history record failed seriesId=${episode.seriesId} profile=$resolvedProfileId", e)
                }
            }
        }
    }
}

/**
 * Opens an episode of a series by their row ids from [positionMs]: the series' episodes, in play
 * order, become the queue and the episode starts it ([PlayEpisodeQueueAction]). False when the
 * series or the episode is not found. (Kept beside the action, which the build lets in together
 * with it.)
 */
suspend fun SeriesRepositoryImpl.openEpisode(seriesId: Long, episodeId: Long, positionMs: Long): Boolean {
    val series = dao.getSeries(seriesId) ?: return false
    val queue = (dao as SeriesDao).episodesOf(seriesId)
    // The episode must belong to this series' episode list, or the call returns false before
    // anything plays.
    val episode = queue.firstOrNull { it.id == episodeId } ?: return false
    // The whole list becomes the queue, so playback can continue past the chosen episode.
    PlayEpisodeQueueAction(this, series, episode, queue, positionMs).invoke(viewModelScope)
    return true
}
