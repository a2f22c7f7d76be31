package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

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
        engine.callbacks.controller?.setTitles(title, null, null)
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
        engine.open(url, startPositionMs)
        loading.value = false
        loadState.value = QueueLoaded(url)
    }

    /** Reopens what plays now under a new [url] at [positionMs] (same headers and titles). */
    fun reopen(url: String, positionMs: Long) {
        engine.open(url, positionMs)
        loadState.value = QueueLoaded(url)
    }
}

/** One item of a play queue: what the overlay shows ([label]) and its id in its source. */
data class QueueItem(val id: String, val label: String)

/** Where a queue item's load stands. */
sealed interface QueueLoadState

/** The item's stream URL could not be resolved. */
data object ResolveFailed : QueueLoadState

/** The item's stream was handed to the player. */
data class QueueLoaded(val url: String) : QueueLoadState
