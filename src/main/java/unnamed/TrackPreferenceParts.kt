package unnamed

import android.content.SharedPreferences
import org.json.JSONObject

// The collaborators of TrackPreferenceStore (the active profile's playback preferences: audio and
// subtitle language, autoplay). Each is the plainest form the store's calls show; whoever builds
// the store gives their implementations (the server side of fetch/write is shown by no file).

/** The last known preferences of a profile (null: none cached). */
fun interface NodeCache {
    fun get(profileId: String): Any?
}

/** Takes the preferences the server answered for a profile (the cache's write side). */
fun interface StateSink {
    fun put(profileId: String, preferences: PlaybackPreferences)
}

/** Receives the preferences now in force for the active profile (e.g. a state flow's emit). */
fun interface Store {
    suspend fun emit(preferences: PlaybackPreferences)
}

/** Reads a profile's preferences from the account. */
fun interface Fetcher {
    suspend fun fetch(profileId: String): PlaybackPreferences
}

/** Writes changed preferences of a profile to the account and returns them as stored. */
fun interface Writer {
    suspend fun write(profileId: String, preferences: Map<String, Any?>): PlaybackPreferences
}

/** The profile a result was computed for, with the store's revision at that time. */
data class CacheKey(val revision: Long, val key: String)

/**
 * NodeCache and StateSink over the per-profile JSON rows that the bridge server reads
 * (MadarBridgeServer.playbackPrefs, parsed by parsePreferences).
 */
class PlaybackPrefsCache(private val prefs: SharedPreferences) : NodeCache, StateSink {
    override fun get(profileId: String): Any? =
        prefs.getString(profileId, null)?.let { MadarBridgeServer.parsePreferences(JSONObject(it)) }

    override fun put(profileId: String, preferences: PlaybackPreferences) {
        val row = JSONObject()
            .put("audioLanguage", preferences.audioLanguage ?: "")
            .put("subtitleLanguage", preferences.subtitleLanguage ?: "")
            .put("autoplayNext", preferences.autoplayNext)
        prefs.edit().putString(profileId, row.toString()).apply()
    }
}
