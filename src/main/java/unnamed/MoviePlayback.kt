package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import tv.own.owntv.core.model.MediaType
import tv.own.owntv.core.settings.SettingsRepository

/** The movie whose position the progress saves write, and the profile that started it. */
class MovieProgressTarget(val movie: MovieEntry, val profileId: Long, val key: String)

/**
 * The player settings a movie or series screen reads: whether its section goes to an external
 * player (Settings, per section).
 */
class VodPlayerSettings(settings: SettingsRepository, section: SettingsRepository.ExternalPlayerSection) {
    /** The movie screen's spelling. */
    val externalPlayerEnabled: Flow<Boolean> = settings.getExternalPlayerSectionEnabled(section)

    /** The series screen's spelling. */
    val preferExternalPlayer: Flow<Boolean> get() = externalPlayerEnabled
}

/** The item the screen shows as selected: (series, movie); a movie play selects the movie. */
class ItemSelection {
    val state = MutableStateFlow<Pair<Any?, MovieEntry?>>(null to null)

    fun update(series: Any?, movie: MovieEntry?) {
        state.value = series to movie
    }
}

/** The saved positions (playback_progress) of the screen's active profile. */
class ResumeRepository(private val progress: ProgressDao, private val profileId: () -> Long?) {
    /** The movie's saved position of the active profile, or null. */
    suspend fun findForMovie(movie: MovieEntry): ProgressEntity? {
        val profile = profileId() ?: return null
        return progress.find(profile, movie.id, MediaType.MOVIE)
    }
}

/**
 * Gets a Stalker movie a new link when its link expired: the portal's create_link again, then the
 * player reopens it at the position it had reached (unless another title was played meanwhile).
 */
class StalkerUrlRefresher(
    private val scope: CoroutineScope,
    private val model: MovieRepositoryImpl,
    private val source: Channel?,
    private val movie: MovieEntry,
) {
    fun refresh(): Job = scope.launch {
        val portal = source ?: return@launch
        val url = try {
            model.stalkerResolver.resolve(portal, movie.streamUrl)
        } catch (e: Exception) {
            Log.w("OwnTVHome", "stalker refresh failed movieId=${movie.id}", e)
            return@launch
        }
        // A title played since (a new play sets its own refresher or none) keeps the player.
        if (model.player.onStreamExpired !== this@StalkerUrlRefresher) return@launch
        val position = (model.player.engine.callbacks.controller?.position?.value as? Long) ?: 0L
        model.player.reopen(url, position)
    }
}

/**
 * Hands a stream to an external player app (ACTION_VIEW with the video type of the container), with
 * the title and the request headers as extras ("title", "headers": name, value, name, value ...).
 */
class ExternalPlayerLauncher(context: Context) {
    private val context: Context = context.applicationContext ?: context

    /** The movie screen's form. */
    fun launch(url: String, title: String?, userAgent: String? = null, referer: String? = null): Boolean {
        val headers = ArrayList<String>()
        if (!userAgent.isNullOrBlank()) headers += listOf("User-Agent", userAgent)
        if (!referer.isNullOrBlank()) headers += listOf("Referer", referer)
        return start(url, title, null, headers, null)
    }

    /** The episode queue's form: [headers] as the playlist stored them (a JSON object). */
    fun launch(streamUrl: String, title: String?, subtitle: String?, headers: String?, containerExtension: String?): Boolean {
        val list = ArrayList<String>()
        if (!headers.isNullOrBlank()) {
            runCatching { JSONObject(headers) }.getOrNull()?.let { obj ->
                for (key in obj.keys()) list += listOf(key, obj.optString(key))
            }
        }
        return start(streamUrl, title, subtitle, list, containerExtension)
    }

    private fun start(url: String, title: String?, subtitle: String?, headers: List<String>, extension: String?): Boolean {
        val ext = (extension ?: url.substringBefore('?').substringAfterLast('.', "")).lowercase()
        val type = when (ext) {
            "mp4", "m4v" -> "video/mp4"
            "mkv" -> "video/x-matroska"
            "webm" -> "video/webm"
            "avi" -> "video/x-msvideo"
            "ts" -> "video/mp2t"
            "m3u8" -> "application/x-mpegURL"
            else -> "video/*"
        }
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.parse(url), type)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (title != null) intent.putExtra("title", title)
        if (subtitle != null) intent.putExtra(Intent.EXTRA_TEXT, subtitle)
        if (headers.isNotEmpty()) intent.putExtra("headers", headers.toTypedArray())
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Log.w("OwnTVHome", "no external player for $url", e)
            false
        }
    }
}

/** The URL an external player gets for the movie: a fresh portal link on Stalker, else its stream URL. */
suspend fun MovieRepositoryImpl.externalStreamUrl(movie: MovieEntry): String? {
    val source = sourceDao.findById(movie.sourceId)
    if (!stalkerResolver.isStalker(source)) return movie.streamUrl
    return try {
        stalkerResolver.resolve(source!!, movie.streamUrl)
    } catch (e: Exception) {
        Log.w("OwnTVHome", "stalker resolve failed movieId=${movie.id}", e)
        null
    }
}

/** The episode whose position the progress saves write, and the profile that started it. */
class EpisodePlaybackSession(val episode: EpisodeItem, val profileId: Long, val key: String)

/** The series whose episode queue plays, the queue, the profile that started it and the series' last known duration. */
class SeriesPlaybackSession(val series: Scope, val queue: List<EpisodeItem>, val profileId: Long, val durationMs: Long?)

/**
 * The URL that plays [episode]: a fresh portal link (create_link with the episode number) when
 * its series comes from a Stalker source, else its stream URL; null when the link can't be had.
 */
suspend fun SeriesRepositoryImpl.resolveStreamUrl(episode: EpisodeItem): String? {
    val series = dao.getSeries(episode.seriesId)
    val source = series?.let { sourceDao.findById(it.sourceId) }
    if (source == null || !StalkerApi.supports(source)) return episode.streamUrl
    return try {
        stalkerApi.resolveStreamUrl(source, episode.streamUrl, true, episode.episodeNumber)
    } catch (e: Exception) {
        Log.w("OwnTVHome", "stalker resolve failed episodeId=${episode.id}", e)
        null
    }
}

/** A queued episode's URL: a fresh portal link (create_link with its episode number) on a Stalker source (its cache key's), else its stream. */
suspend fun SeriesRepositoryImpl.queueItemUrl(item: QueueItem): String? {
    val cmd = item.streamUrl ?: return null
    val source = item.metadata?.cacheKey?.substringBefore(':')?.toLongOrNull()?.let { sourceDao.findById(it) }
    if (source == null || !StalkerApi.supports(source)) return cmd
    return stalkerApi.resolveStreamUrl(source, cmd, true, item.metadata.episodeNumber)
}

/** The saved episode positions (playback_progress) of the series screen's active profile. */
class SeriesProgressStore(private val progress: ProgressDao, private val profileId: () -> Long?) {
    /** The active profile's latest position on an episode of [series], or null. */
    suspend fun findLatest(series: Scope): ProgressEntity? {
        val profile = profileId() ?: return null
        return progress.findLatestForSeries(profile, series.id)
    }
}
