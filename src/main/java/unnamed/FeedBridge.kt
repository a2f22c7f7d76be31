package unnamed

import android.content.Context
import android.content.SharedPreferences
import tv.own.owntv.core.nav.MainSection
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

/**
 * Holds the lifetime of the playback sessions the catalog bridge authorised. The bridge runs
 * [monitor] as the item's in-flight job, and a stream link counts only while that job is active
 * (MadarBridgeServer.cachedStreamUrl): so [monitor] lasts until the session is closed or reaches
 * the bridge's 5-hour limit (the one cachedStreamUrl also applies; the server's own keep-alive
 * and close calls are not shown by the code, so none is made). It also keeps the state of the
 * account's local source that a profile switch (ProfileSyncCoroutine.kt) sets.
 */
class FeedBridge(context: Context, val localServer: MadarBridgeServer) {
    val context: Context = context.applicationContext ?: context

    /** Account profile id -> the local profile row it was linked to ("profile:<id>"). */
    val prefs: SharedPreferences = this.context.getSharedPreferences("madar_watchlist_sync", Context.MODE_PRIVATE)

    /** The bridge server itself (MoviePlaybackRecorder.collectLocalProfiles' name for [localServer]). */
    val backend: MadarBridgeServer get() = localServer

    /** The section to open after a profile switch's first fill (null: keep the current one). */
    @Volatile var startSection: MainSection? = null

    /** The progress of the profile switch's first sync (null while none runs). */
    val syncProgress = kotlinx.coroutines.flow.MutableStateFlow<SyncProgress?>(null)

    /** The local profile row of the account profile switched to last. */
    @Volatile var currentProfileId: Long? = null

    /**
     * Runs on the main thread as a profile switch begins, before the bridge stops: the bridge's
     * playback state of the profile switched away from is dropped (BridgeServer.reset's listeners).
     */
    fun onProfileSwitching() {
        BridgeServer.getInstance(context).reset()
    }

    private val sessionLimitMs = 5 * 3_600_000L
    private val open = ConcurrentHashMap<String, CompletableDeferred<Unit>>()

    /** Waits while playback session [id] (authorised by [payload]) is live. */
    suspend fun monitor(payload: JSONObject, id: String) {
        val closed = open.getOrPut(id) { CompletableDeferred() }
        try {
            withTimeoutOrNull(sessionLimitMs) { closed.await() }
        } finally {
            open.remove(id, closed)
        }
    }

    /** Ends playback session [id]: its monitor returns, so its link stops counting. */
    suspend fun close(id: String) {
        (open.remove(id) ?: return).complete(Unit)
    }
}
