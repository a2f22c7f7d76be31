package unnamed

import org.json.JSONObject

/**
 * The series model's look-up of a playlist's source row by its id (PlayEpisodeQueueAction's
 * `vodSeriesCache.get(playlistId)`): the episode queue takes the request headers of its streams
 * from it, as the movie path takes the source's user agent (MoviePlaybackRecorder).
 */
class PlaylistSourceLookup(private val sourceDao: SourceDao?) {
    suspend fun get(playlistId: Long): Channel? = sourceDao?.findById(playlistId)
}

/**
 * The request headers of a source's streams as the queue player reads them (a JSON object, see
 * PlayerSession.headers): its user agent, or null when it sets none.
 */
val Channel.headers: String?
    get() = userAgent?.takeIf { it.isNotBlank() }?.let { JSONObject().put("User-Agent", it).toString() }

/**
 * Whether a playlist is served by the account's catalog bridge (a local source on 127.0.0.1 that
 * names an account profile, as ProfileSyncCoroutine creates it), so that the account side can
 * follow what is watched (PlayEpisodeQueueAction's `accountSupport`).
 */
class AccountSupport {
    fun isAvailable(source: Channel?): Boolean =
        source != null && source.url.startsWith("http://127.0.0.1:") && source.profileUid != null
}

/**
 * The account-side action of an episode of the queue (QueueItem.watchAction), built only for a
 * playlist of the catalog bridge: it holds the model, the playlist's source and the episode. No
 * file runs it or shows its body, so it is a holder of what its constructor call captures (its
 * plainest form).
 */
class EpisodeWatchAction(
    val model: SeriesRepositoryImpl,
    val source: Channel,
    val episode: EpisodeItem,
    val extra: Any?,
)
