package unnamed

import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tv.own.owntv.core.model.MediaType

/**
 * The full-screen player's queue session: items of a play queue are resolved to a stream URL
 * (resolveQueueItem in PreviewOpenContinuation.kt) and loaded on the VOD engine ([engine], the
 * real ExoPlayer). [queueToken] tells the current queue request from older ones; [loading] and
 * [loadState] are what the screen shows while an item resolves.
 */
class PlayerSession(val engine: ExoSubtitleEngine) {
    @Volatile
    var queueToken: Int = 0
        private set
    val loading = MutableStateFlow(false)
    val loadState = MutableStateFlow<QueueLoadState?>(null)

    /** Starts a new queue request (older ones stop touching the session); returns its token. */
    fun nextRequest(): Int {
        queueToken++
        loading.value = true
        loadState.value = null
        return queueToken
    }

    /** Plays [url] from [positionMs] (0 = start) under [title]; live streams keep the live edge. */
    fun load(url: String, title: String?, live: Boolean, positionMs: Long) {
        engine.callbacks.controller?.setTitles(title, null, queue.getOrNull(currentIndex + 1)?.label)
        engine.open(url, if (live) 0L else positionMs)
        loading.value = false
        loadState.value = QueueLoaded(url)
    }

    /** The key of what plays now (per-item data such as its progress), set by [play]. */
    @Volatile
    var historyKey: String? = null
        private set

    /** Gets the stream a new link when its link expired (Stalker), set by [play]; null otherwise. */
    @Volatile
    var onStreamExpired: StalkerUrlRefresher? = null
        private set

    /** [onStreamExpired] was already run for what plays now (one new link per play). */
    @Volatile
    private var refreshTried = false

    /** An HTTP status error on the stream (an expired link) runs [onStreamExpired] once. */
    private val expiryListener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            if (error.errorCode != PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS) return
            val refresher = onStreamExpired ?: return
            if (refreshTried) return
            refreshTried = true
            refresher.refresh()
        }
    }

    init {
        // The engine's restart in software (a hardware decoder failure) plays on a new player, which the listener goes on to.
        engine.rescueHandler = DecoderRescue { _, _ ->
            engine.restartInSoftware()
            engine.player?.addListener(expiryListener)
        }
        engine.callbacks.controller?.onNext = Runnable { playNext() }
    }

    /**
     * Plays a movie: [url] from [startPositionMs] (0 = start) with its request headers (user agent,
     * Referer) and DRM licence server, under [title] and [subtitle]. A queue request that was
     * still resolving stops touching the session.
     */
    fun play(
        url: String,
        title: String?,
        subtitle: String?,
        startPositionMs: Long,
        userAgent: String?,
        referer: String?,
        drmLicenseUrl: String?,
        historyKey: String?,
        onStreamExpired: StalkerUrlRefresher?,
    ) {
        queueToken++
        this.historyKey = historyKey
        this.onStreamExpired = onStreamExpired
        engine.userAgent = userAgent
        engine.requestHeaders = if (referer.isNullOrBlank()) emptyMap() else mapOf("Referer" to referer)
        engine.drmLicenseUrl = drmLicenseUrl
        engine.callbacks.controller?.setTitles(title, subtitle, null)
        refreshTried = false
        engine.open(url, startPositionMs)
        engine.player?.addListener(expiryListener)
        loading.value = false
        loadState.value = QueueLoaded(url)
    }

    // --- the episode queue (PlayEpisodeQueueAction) ---

    /** Request headers of the queue's streams as the playlist stored them (JSON object), or null. */
    @Volatile
    var headers: String? = null

    /** The series model whose episodes the queue plays (their portal links), set by the model; null otherwise. */
    @Volatile
    var queueSource: SeriesRepositoryImpl? = null

    /** The items of the play queue, in order. */
    @Volatile
    var queue: List<QueueItem> = emptyList()

    /** The queue item that plays. */
    @Volatile
    var currentIndex: Int = 0

    /** The queue's status events for the player screen (latest: [PlayerViewModel.Posted.flow]). */
    val statusEvents = PlayerViewModel.Posted()

    /** The status of a queue with nothing loading. */
    val idleStatus: QueueLoadState = QueueIdle

    /** The load state a new item starts from (nothing loaded yet). */
    val initialState: QueueLoadState? = null

    /** Whether the full-screen player shows. */
    val playerVisible = MutableStateFlow(false)

    /** Sets the load state (see [initialState]); loading stops. */
    fun resetState(state: QueueLoadState?) {
        loading.value = false
        loadState.value = state
    }

    /**
     * Plays a queue item from [startPositionMs]: its downloaded file when it has one, else its
     * stream with the queue's [headers]. A newer queue request replaces this one.
     */
    fun play(item: QueueItem, startPositionMs: Long) {
        val token = nextRequest()
        val url = item.localFilePath ?: item.streamUrl
        val requestHeaders = LinkedHashMap<String, String>()
        headers?.let { json ->
            runCatching { org.json.JSONObject(json) }.getOrNull()?.let { obj ->
                for (key in obj.keys()) requestHeaders[key] = obj.optString(key)
            }
        }
        engine.userAgent = requestHeaders.entries.firstOrNull { it.key.equals("User-Agent", true) }?.value
        engine.requestHeaders = requestHeaders.filterKeys { !it.equals("User-Agent", true) }
        engine.drmLicenseUrl = null
        historyKey = item.metadata?.cacheKey
        onStreamExpired = null
        val scope = (engine.callbacks.viewModel as PlayerViewModel).scope
        scope.launch {
            resolveQueueItem(token, this@PlayerSession, item, startPositionMs) {
                item.localFilePath ?: queueSource?.queueItemUrl(item) ?: url ?: throw IllegalStateException("queue item ${item.id} has no stream")
            }
            // An item that got no stream is not what plays (the earlier stream plays on): no key, so no save is taken as its.
            if (token == queueToken && loadState.value == ResolveFailed) historyKey = null
            statusEvents.post(loadState.value)
        }
    }

    /**
     * The HUD's next-episode prompt (the title that [load] hands on): while a queue item plays, the queue's next episode
     * plays as a pick of it does (PlayEpisodeQueueAction from its saved position), so its progress and history are its own.
     */
    private fun playNext() {
        val model = queueSource ?: return
        val series = model.seriesSession ?: return
        if (historyKey == null || historyKey != queue.getOrNull(currentIndex)?.metadata?.cacheKey) return
        val next = series.queue.getOrNull(currentIndex + 1) ?: return
        model.viewModelScope.launch {
            val position = model.progressDao.find(series.profileId, next.id, MediaType.EPISODE)?.positionMs ?: 0L
            PlayEpisodeQueueAction(model, series.series, next, series.queue, position).invoke(this)
        }
    }

    /** Shows the full-screen player. */
    fun showPlayer() {
        playerVisible.value = true
    }

    /** Reopens what plays now under a new [url] at [positionMs] (same headers and titles). */
    fun reopen(url: String, positionMs: Long) {
        engine.openKeepingTracks(url, positionMs)
        engine.player?.addListener(expiryListener)
        loadState.value = QueueLoaded(url)
    }
}

/**
 * One item of a play queue: what the overlay shows ([label]) and its id in its source; an episode
 * of the episode queue also has its stream, its metadata, the action run while it is watched
 * (EpisodeWatchAction; typed Any until that class is written), its container and its downloaded
 * file.
 */
data class QueueItem(
    val id: String,
    val label: String,
    val streamUrl: String? = null,
    val metadata: EpisodeMetadata? = null,
    val watchAction: Any? = null,
    val containerExtension: String? = null,
    val localFilePath: String? = null,
) {
    /** The episode queue's form: id = the item's cache key, label = its title. */
    constructor(
        streamUrl: String?,
        metadata: EpisodeMetadata,
        watchAction: Any?,
        containerExtension: String?,
        localFilePath: String?,
    ) : this(metadata.cacheKey, metadata.title ?: metadata.seriesTitle.orEmpty(), streamUrl, metadata, watchAction, containerExtension, localFilePath)
}

/** What the player shows of a queued episode, and the key of its per-item data. */
data class EpisodeMetadata(
    val title: String?,
    val seriesTitle: String?,
    val episodeLabel: String?,
    val cacheKey: String,
    val seasonNumber: Int,
    val episodeNumber: Int,
)

/** Nothing is loading. */
data object QueueIdle : QueueLoadState

/** Where a queue item's load stands. */
sealed interface QueueLoadState

/** The item's stream URL could not be resolved. */
data object ResolveFailed : QueueLoadState

/** The item's stream was handed to the player. */
data class QueueLoaded(val url: String) : QueueLoadState
