package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONObject

/**
 * The account side of the catalog bridge as the screens use it: the account session ([api]), its
 * cached profiles, sign-in with the device limit, playback reports, and [reset] when the active
 * profile goes away. The Xtream bridge's HTTP side is MadarBridgeServer.
 */
class BridgeServer @JvmOverloads constructor(
    context: Context,
    val api: NativeSession = NativeSession.getInstance(context),
) {
    companion object {
        @Volatile private var instance: BridgeServer? = null

        /** The app's one bridge, over the process's session. */
        @JvmStatic
        fun getInstance(context: Context): BridgeServer =
            instance ?: synchronized(this) { instance ?: BridgeServer(context.applicationContext ?: context).also { instance = it } }
    }

    /** Scope of background posts (playback reports), outliving the screen that starts them. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Profiles of the signed-in account as last read from the server. */
    val profileCache: ProfileCache get() = api.profileCache

    /** Listeners told on [reset] (the bridge's playback state is dropped there). */
    private val resetListeners = java.util.concurrent.CopyOnWriteArrayList<Runnable>()

    fun addResetListener(listener: Runnable) { resetListeners += listener }

    /**
     * Signs in with [username] and [password], replacing the device [replaceDeviceId] when given,
     * and returns the account's profiles. A DEVICE_LIMIT [ApiException] lists the devices in its
     * details.
     */
    @Throws(ApiException::class, java.io.IOException::class)
    suspend fun login(username: String, password: String, replaceDeviceId: String?): List<JSONObject> =
        api.login(username, password, replaceDeviceId)

    /** Drops the bridge's cached playback state (profile switched away or deleted). */
    fun reset() {
        for (listener in resetListeners) listener.run()
    }

    /**
     * Posts one playback-quality event of [sessionId] (startup, stall, sample or error), as
     * PlaybackTracker.kt's reportQualityEvent does: [engine] the player, [online] whether the
     * network has validated internet access, [bufferedSec] the buffer ahead, [videoHeight] and
     * [droppedFrames]. Unknown values are left out, others clamped; a failed post is ignored.
     */
    suspend fun postPlaybackEvent(
        sessionId: String,
        event: PlaybackEvent,
        engine: String?,
        online: Boolean?,
        bufferedSec: Double?,
        videoHeight: Int?,
        droppedFrames: Long?,
    ) {
        if (api.token == null) return
        val payload = JSONObject()
            .put("event", event.type)
            .put("durationMs", event.durationMs)
            .put("clientPlatform", "android_tv")
            .put("clientVersion", "1.1.16")
            .put("playerEngine", engine)
        online?.let { payload.put("online", it) }
        bufferedSec?.takeIf { it.isFinite() }?.let { payload.put("bufferedSec", it.coerceIn(0.0, 600.0)) }
        videoHeight?.let { payload.put("videoHeight", it.coerceIn(0, 4320)) }
        droppedFrames?.let { payload.put("droppedFrames", it.coerceIn(0, 100_000L)) }
        try {
            api.request("/playback/sessions/$sessionId/quality", "POST", payload)
        } catch (t: Throwable) {
            if (t is kotlinx.coroutines.CancellationException) throw t
        }
    }
}
