/*
 * Runs a loopback HTTP server that presents the account's catalog as an Xtream-style source and
 * answers stream requests with redirects to authorised playback URLs. Connections accepted by
 * startServer, or handed to serveConnection, pass through a four-permit semaphore into
 * handleConnection. That method routes player_api.php calls to the catalog sync and media or
 * artwork paths to resolvePlayback or the image fetch. resolvePlayback holds loadMutex, reuses the
 * current PlaybackSession while it still matches, and otherwise authorises a new one, publishing
 * its id and item through partyState and itemState. A generation counter bumped by reset lets a
 * late authorisation notice that state was dropped meanwhile.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import org.json.JSONObject
import show.madar.owntv.R
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class MadarBridgeServer(context: Context) {
    companion object {
        @Volatile private var instance: MadarBridgeServer? = null
        /**
         * Shared by every handler: at most four connections are handled at once, and the rest
         * suspend in withPermit until a permit is released.
         */
        private val limiter = Semaphore(4)

        /**
         * The process's one bridge server (it binds its port once): the playback, the watch party
         * and the account screens all see this instance.
         */
        @JvmStatic
        fun getInstance(context: Context): MadarBridgeServer =
            instance ?: synchronized(this) { instance ?: MadarBridgeServer(context.applicationContext).also { instance = it } }

        /**
         * Sends a bodyless response whose reason phrase is "Error" whatever the code; callers
         * return right after it, and socket.use then closes the connection.
         */
        fun sendStatus(socket: Socket, status: Int) {
            socket.getOutputStream().write("HTTP/1.1 $status Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray(Charsets.UTF_8))
        }

        @JvmStatic
        fun parsePreferences(row: JSONObject): PlaybackPreferences {
            // getBoolean and getString throw when a key is missing or has the wrong type, so a
            // stored row lacking any of the three fields fails the read instead of falling back to
            // defaults.
            val autoplayNext = row.getBoolean("autoplayNext")
            return PlaybackPreferences(
                row.getString("audioLanguage"),
                row.getString("subtitleLanguage"),
                autoplayNext
            )
        }
    }

    private val appContext = context.applicationContext
    private val api = NativeSession.getInstance(appContext)
    /**
     * Both lambdas are evaluated at call time, so the store always sees the current profile and
     * resolves streams through resolveStream.
     */
    private val sessionStore = BridgeSessionStore(
        { api.profile },
        { itemId: String, profileId: String -> resolveStream(itemId, profileId) }
    )
    /**
     * SupervisorJob keeps one failing child, such as a monitor job, from cancelling the accept
     * loop or its siblings.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val port = 18766
    /**
     * Created once and then kept in preferences; it is both the Xtream password and the k query
     * parameter, so configured clients keep working across restarts.
     */
    val bridgeKey = appContext.getSharedPreferences("madar_bridge", 0).run {
        getString("key", null) ?: UUID.randomUUID().toString().also { edit().putString("key", it).apply() }
    }
    private val feedManager = CatalogSync(
        api,
        CatalogFetcher { path: String -> api.request(path) },
        UrlOrSettingReader(this, 0),
        appContext.getString(R.string.madar_brand),
        AttemptCounter { stage: String, attempt: Int -> Log.i("TvBridge", "Catalog request $stage retried ($attempt)") },
        CatalogPageStore(File(appContext.cacheDir, "madar_feed_staging"))
    )
    private val catalogProxy = CatalogMediaProxy(
        appContext, api, feedManager::completedRevision, feedManager::revision,
        { itemId: String, profileId: String -> resolveStream(itemId, profileId) }
    )
    val autoplayPrefs = appContext.getSharedPreferences("madar_autoplay_profiles", 0)
    val playbackPrefs = appContext.getSharedPreferences("madar_playback_profiles", 0)
    /**
     * The dispatcher reads stored preferences per profile and resolves through resolveStream with
     * the compatible upgrade turned off.
     */
    private val dispatcher = TrackDispatcher(
        { api.profile },
        { profileId: String -> playbackPrefs.getString(profileId, null)?.let { parsePreferences(JSONObject(it)) } },
        { itemId: String, profileId: String -> forgetCachedLink(itemId, profileId) },
        { yield() },
        { itemId: String, profileId: String -> resolveStream(itemId, profileId, false) },
        { itemId: String, profileId: String -> ensurePlayback(itemId, profileId) }
    )
    /**
     * Holds the playback session id and the elapsedRealtime at which it was authorised; a cached
     * session counts only while its id equals this one.
     */
    val partyState = MutableStateFlow<Pair<String, Long>?>(null)
    private val itemState = MutableStateFlow<String?>(null)
    /**
     * The second value is the party's item id and the first is the partyId sent with the
     * authorisation; requesting any other item clears it.
     */
    val sessionState = MutableStateFlow<Pair<String, String>?>(null)
    /**
     * Maps item id to the monitor job of its session, guarded by synchronising on the map itself;
     * a session counts as live only while its job is active.
     */
    private val inFlightLoads = LinkedHashMap<String, Job>()
    private val loadMutex = Mutex()
    private val generation = AtomicLong()
    /**
     * Counts resolveStream calls in progress; it goes back down in a finally block even when a
     * call throws.
     */
    private val activeRequests = MutableStateFlow(0)
    val activeRequestCount: StateFlow<Int> = activeRequests.asStateFlow()
    private val linkCache = LinkCache { SystemClock.elapsedRealtime() }
    private val feedBridge = FeedBridge(appContext, this)
    /** The account side of the bridge that a profile switch (ProfileSyncCoroutine.kt) is handed. */
    val accountBridge: FeedBridge get() = feedBridge
    private var serverSocket: ServerSocket? = null
    @Volatile private var playback: PlaybackSession? = null

    fun forgetCachedLink(itemId: String, profileId: String) {
        // Without an account id this does nothing; entries are keyed by account, profile and item.
        val accountId = api.accountId ?: return
        synchronized(linkCache) { linkCache.secondary.remove(PageKey(accountId, profileId, itemId)) }
    }

    fun getApi(): NativeSession = api

    /**
     * The account session (ProfileSyncCoroutine's and MoviePlaybackRecorder's name for [getApi]):
     * its profile access check and the applied/observed policy preferences.
     */
    val store: NativeSession get() = api

    fun getSessionStore(): BridgeSessionStore = sessionStore

    fun getBaseUrl(): String = "http://127.0.0.1:$port"

    fun getItemState(): MutableStateFlow<String?> = itemState

    private suspend fun handleConnection(socket: Socket) {
        socket.use {
            // A 15-second read timeout makes a silent client release its permit.
            it.soTimeout = 15000
            val reader = it.getInputStream().bufferedReader(Charsets.UTF_8)
            val requestLine = reader.readLine() ?: return
            val target = requestLine.split(' ').getOrNull(1) ?: return
            // Header lines are read up to the blank line and discarded; the sequence also ends at
            // end of stream.
            generateSequence(reader::readLine).takeWhile(String::isNotEmpty).forEach { _ -> }
            val path = target.substringBefore('?')
            // Pairs without '=' are dropped, and toMap keeps the last duplicate, so "a=1&b&a=2"
            // gives {a=2}.
            val query = target.substringAfter('?', "")
                .split('&')
                .mapNotNull { p -> p.split('=', limit = 2).takeIf { it.size == 2 }?.let { URLDecoder.decode(it[0], "UTF-8") to URLDecoder.decode(it[1], "UTF-8") } }
                .toMap()
            // Fetches the image bytes and content type; any failure produces a 502 response.
            suspend fun sendArtwork(itemId: String) {
                try {
                    val artwork = withContext(Dispatchers.IO) { api.nativeImage(itemId, "") }
                    it.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: ${artwork.second}\r\nContent-Length: ${artwork.first.size}\r\nConnection: close\r\n\r\n").toByteArray(Charsets.UTF_8))
                    it.getOutputStream().write(artwork.first)
                } catch (error: Exception) {
                    it.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".toByteArray(Charsets.UTF_8))
                }
            }
            val segments = path.removePrefix("/").split('/')
            // An Xtream API call must name the current profile as username and the bridge key as
            // password.
            val apiRequest = path == "/player_api.php" && query["username"] == api.profile && query["password"] == bridgeKey
            val media = (segments.size == 4 && segments[0] in listOf("live", "movie", "series") && segments[1] == api.profile && segments[2] == bridgeKey)
            val method = requestLine.substringBefore(' ')
            // The method is checked before the login, so a non-GET request gets 405 even when
            // signed out.
            if (method != "GET") return sendStatus(it, 405)
            if (api.profile == null || api.token == null) return sendStatus(it, 401)
            if (apiRequest) {
                val response = ResponseWriter(it.getOutputStream())
                // Once the writer has committed part of a response, no status can follow;
                // otherwise the client gets the ApiException's code or 502.
                try { feedManager.handleApiAction(query["action"].orEmpty(), query, response) } catch (error: Exception) { if (!response.committed) sendStatus(it, (error as? ApiException)?.statusCode ?: 502); Log.w("TvBridge", "Native catalog request failed", error) }
                return
            }
            // The id is the last segment cut at its first dot: "X.compatible.m3u8" gives "X".
            val itemId = URLDecoder.decode(segments.last().substringBefore('.'), "UTF-8")
            // Every remaining path, artwork included, needs a UUID id and either the media shape
            // or k equal to the key.
            if (itemId.runCatching { UUID.fromString(this) }.isFailure || !(media || query["k"] == bridgeKey)) return it.getOutputStream().write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".toByteArray(Charsets.UTF_8))
            if (segments.first() == "artwork") return sendArtwork(itemId)
            // Only live media paths set a preference: ".compatible.m3u8" gives "compatible", and a
            // name ending in a dot gives "". Anything else gives null, which lets any current
            // transport be reused.
            val preference = if (media && segments.first() == "live") {
                val name = segments.last()
                val extension = name.substringAfterLast('.', name)
                when {
                    name.endsWith(".compatible.m3u8") -> "compatible"
                    extension == "" -> ""
                    else -> null
                }
            } else null
            try {
                // Any failure while resolving, including a failed check, turns into 502.
                it.getOutputStream().write(("HTTP/1.1 302 Found\r\nLocation: ${resolvePlayback(itemId, preference)}\r\nCache-Control: no-store\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").toByteArray(Charsets.UTF_8))
            } catch (error: Exception) {
                it.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray(Charsets.UTF_8))
            }
        }
    }

    private suspend fun resolvePlayback(itemId: String, preference: String?): String = loadMutex.withLock {
		// The generation is captured before suspending so that a reset during the authorise call
		// can be detected afterwards.
		val generation = generation.get()
		val profile = api.profile ?: error("Missing profile")
		// A party applies only to its own item; a party left over for another item is cleared.
		val party = sessionState.value?.takeIf { it.second == itemId }
		if (sessionState.value != null && party == null) sessionState.value = null
		val now = SystemClock.elapsedRealtime()
		val current = playback
		// Reuse needs the same profile, item and party, a matching transport or container when a
		// preference is given, an age under five hours (18,000,000 ms), the published session id,
		// and a live monitor job.
		current?.takeIf {
			it.profileId == profile && it.itemId == itemId && it.partyId == party?.first
				&& (preference == null || it.transport == preference || it.container == preference)
				&& now - it.timestamp < 5 * 3_600_000L && partyState.value?.first == it.sessionId
				&& synchronized(inFlightLoads) { inFlightLoads[itemId]?.isActive == true }
		}?.let { return@withLock it.url }
		val body = JSONObject().put("profileId", profile).put("itemId", itemId).apply {
			party?.let { put("partyId", it.first) }
			when (preference) {
				"compatible" -> {
					// A compatible transport is requested only when the current session for this
					// profile and item reports it available; otherwise check throws.
					check(current != null && current.profileId == profile && current.itemId == itemId && current.compatibilityAvailable)
					put("transport", "compatible")
				}
				"" -> put("transport", "")
				"" -> current?.let { if (it.itemId == itemId && (it.transport == "" || it.container == "")) put("transport", "") }
			}
		}
		// The response must be a JSON object, or the cast throws before any session id is read.
		val payload = api.request("/playback/authorize", "POST", body) as JSONObject
		val id = payload.getString("playbackSessionId")
		// Any failure after authorisation, such as a reset or profile change meanwhile or a
		// missing streamUrl, closes the new session under NonCancellable, so even a cancelled
		// caller closes it, and then rethrows.
		runCatching {
			check(this.generation.get() == generation && api.profile == profile)
			val type = payload.optString("streamType")
			// The suffix depends on streamType: remux gives /native.mkv, an empty or absent type
			// gives /index.m3u8, and any other type adds nothing.
			val url = payload.getString("streamUrl") + when (type) {
				"remux" -> "/native.mkv"; "" -> "/index.m3u8"; else -> ""
			}
			val resolved = if (url.startsWith("/")) "https://tv.example$url" else url
			synchronized(inFlightLoads) {
				// Checking again under the map lock keeps a reset that races this block from
				// leaving a stale session behind.
				check(this.generation.get() == generation)
				inFlightLoads.values.forEach { it.cancel(null) }; inFlightLoads.clear()
				// The requested preference is stored as transport. The container is "" for mpegts,
				// "progressive" for progressive, and null otherwise.
				playback = PlaybackSession(
					profile, itemId, party?.first, preference,
					when (type) { "mpegts" -> ""; "progressive" -> "progressive"; else -> null },
					id, resolved, SystemClock.elapsedRealtime(),
					payload.optBoolean("compatibilityAvailable", false)
				)
				partyState.value = id to now; itemState.value = itemId
				// The monitor job keeps the session live; when it ends, cachedStreamUrl and reuse
				// stop accepting the session.
				inFlightLoads[itemId] = scope.launch { feedBridge.monitor(payload, id) }
			}
			resolved
		}.getOrElse {
			withContext(NonCancellable) { runCatching { feedBridge.close(id) } }
			throw it
		}
	}

    suspend fun ensurePlayback(itemId: String, profileId: String): String {
        // Requires a playable compatible session, authorises the compatible transport, and returns
        // the local URL, rechecking the profile after suspending.
        check(api.profile == profileId && isPlayable(itemId, profileId)); resolvePlayback(itemId, "compatible")
        check(api.profile == profileId); return requireNotNull(cachedStreamUrl(itemId, profileId))
    }

    suspend fun resolveStream(itemId: String, profileId: String, allowCompatible: Boolean = true): String {
        activeRequests.update { it + 1 }
        return try {
            check(api.profile == profileId)
            // True only when the compatible upgrade is allowed, an account exists, and the link
            // cache still holds this key after expired entries are pruned.
            val cached = allowCompatible && api.accountId?.let { acc -> synchronized(linkCache) { linkCache.pruneExpired(); linkCache.secondary.containsKey(PageKey(acc, profileId, itemId)) } } ?: false
            // Re-authorisation is skipped only when a cached compatible session is already
            // playable. Otherwise the default transport is authorised first, then upgraded when
            // the link is cached and compatibility is offered.
            if (!(cached && playback?.transport == "compatible" && isPlayable(itemId, profileId))) {
                resolvePlayback(itemId, "")
                if (cached && isPlayable(itemId, profileId)) resolvePlayback(itemId, "compatible")
            }
            // The profile can change while suspended, so it is checked again; a missing URL throws
            // IllegalArgumentException.
            check(api.profile == profileId); requireNotNull(cachedStreamUrl(itemId, profileId))
        } finally { activeRequests.update { it - 1 } }
    }

    fun isPlayable(itemId: String, profileId: String): Boolean =
        playback?.takeIf { it.profileId == profileId && it.itemId == itemId }?.compatibilityAvailable == true && cachedStreamUrl(itemId, profileId) != null

    fun cachedStreamUrl(itemId: String, profileId: String): String? {
        // Applies the same liveness rules as reuse in resolvePlayback, plus a match with the
        // current profile.
        val value = playback.takeIf {
            it != null && api.profile == profileId && it.profileId == profileId && it.itemId == itemId &&
                partyState.value?.first == it.sessionId &&
                SystemClock.elapsedRealtime() - it.timestamp < 5 * 3_600_000L &&
                synchronized(inFlightLoads) { inFlightLoads[itemId]?.isActive == true }
        } ?: return null
        // For profile p1 and item X, a compatible session yields /live/p1/<key>/X.compatible.m3u8.
        // A progressive one yields ".../X.", whose trailing dot handleConnection maps back to
        // preference "". Any other session yields null.
        val container = when { value.transport == "compatible" -> "compatible.m3u8"; value.container == "progressive" -> ""; else -> return null }
        return "${getBaseUrl()}/live/$profileId/$bridgeKey/$itemId.$container"
    }

    suspend fun fetchProfiles(host: String, username: String, password: String) = api.login(host, username, password).let {
        // Logs in first, so the profile list is requested with the new session.
        val profiles = (api.request("/profiles") as JSONObject).getJSONArray("profiles")
        (0 until profiles.length()).map { profiles.getJSONObject(it) }
    }

    // --- TaskContinuation's accept loop (index 9) hands each connection here ---
    suspend fun serveConnection(socket: Socket) {
        // Errors are swallowed, so one failing connection never reaches the caller.
        limiter.withPermit { runCatching { handleConnection(socket) } }
    }
    // --- end of the accept loop's hand-over ---

    @Synchronized fun startServer() {
        // Repeated calls leave the existing socket and loop in place.
        if (serverSocket != null) return
        // Binds only the loopback address, with a backlog of 8.
        val server = ServerSocket(port, 8, InetAddress.getLoopbackAddress()).also { serverSocket = it }
        scope.launch {
            while (isActive) {
                // accept throws once stop closes the socket, which ends the loop.
                val client = runCatching { server.accept() }.getOrElse { return@launch }
                launch { limiter.withPermit { runCatching { handleConnection(client) } } }
            }
        }
    }
    /**
     * Bumping the generation makes any resolvePlayback still running fail its check and close the
     * session it just authorised.
     */
    fun reset() { generation.incrementAndGet(); playback = null; partyState.value = null; itemState.value = null; synchronized(inFlightLoads) { inFlightLoads.values.forEach { it.cancel(null) }; inFlightLoads.clear() } }

    // The names the catalog refresher (CatalogRefresher.kt) and the
    // profile switch (ProfileSyncCoroutine.kt) give the bridge. The app's own Xtream importer reads
    // the bridge as a source at [playlistUrl], user name = the profile, password = [password].

    /** The Xtream server address of the bridge (its player_api.php and stream paths). */
    fun playlistUrl(): String = getBaseUrl()

    /** Same as [playlistUrl]. */
    fun baseUrl(): String = getBaseUrl()

    /** The password the bridge's clients give (its player_api.php and stream paths check it). */
    val password: String get() = bridgeKey

    /** Same as [password] (the local source's password). */
    val token: String get() = bridgeKey

    /** Tells, per content type, whether the catalog changed since the bridge last listed it whole. */
    val catalogClient = CatalogChangeCheck(feedManager)

    /** The playback links that the bridge keeps per account profile (a profile switch clears them). */
    val cache = ProfileLinks()

    inner class ProfileLinks {
        fun clearFor(profileId: String) {
            // Removes this profile's links under every account id.
            synchronized(linkCache) { linkCache.secondary.keys.removeAll { it.profileId == profileId } }
        }
    }

    /**
     * Loads an account profile before a switch to it: the account's profile list from the API (the
     * session keeps the owned set and the cache from it) and, as observed_policy:<id>, the policy
     * that it gives the profile now, which the switch's last step compares with the one it applied.
     * Where the switch reads the observed policy from, no file shows; this is the reading of its names.
     */
    val loader = ProfileLoader()

    inner class ProfileLoader {
        suspend fun load(profileId: String) {
            // Writes observed_policy only for the profile whose id matches; with no match nothing
            // is stored.
            val profiles = api.request("/profiles").getJSONArray("profiles")
            for (i in 0 until profiles.length()) {
                val profile = profiles.getJSONObject(i)
                if (profile.optString("id") == profileId) api.putString("observed_policy:$profileId", profilePolicy(profile))
            }
        }
    }

    /** Starts listening (see [startServer]). */
    fun start() = startServer()

    /** Stops listening and drops the authorised playback; [start] listens again. */
    @Synchronized fun stop() {
        // Closing makes the pending accept throw, and clearing the field lets startServer bind
        // again.
        serverSocket?.let { runCatching { it.close() } }
        serverSocket = null
        reset()
    }
}
