package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import org.json.JSONArray
import org.json.JSONObject
import tv.own.owntv.core.settings.SettingsRepository

/**
 * The backup's view of the app settings ([SettingsRepository], kept in the SharedPreferences
 * [SettingsRepository.PREFS_NAME]): what an export writes under `settings` and beside it, and what a
 * restore writes back. Settings that this version does not keep (proxy, home configs,
 * startup modes, customize PINs ...) read as empty.
 */
class BackupSettings(private val repository: SettingsRepository, context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(SettingsRepository.PREFS_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val TYPES = "_types"
        private const val KEY_EPG_AUTO_REFRESH = "epg_auto_refresh"
        private const val KEY_PLAYLIST_AUTO_REFRESH = "playlist_auto_refresh"

        /**
         * Keys that are not carried: device state (setup done, guide refill, the last channel's row
         * id), the wallpaper path (the file travels itself), the active profile (written on its
         * own), the OpenSubtitles password and the TMDB key (secrets: the key goes only sealed, `tmdb_key_enc`) and the EPG and playlist auto-refresh maps (written
         * on their own, by source id).
         */
        private val EXCLUDED = setOf(
            "setup_complete", "epg_refill_done", "last_channel_id", "wallpaper_path", "active_profile_id",
            "opensubtitles_password", SettingsRepository.KEY_TMDB_API_KEY, KEY_EPG_AUTO_REFRESH, KEY_PLAYLIST_AUTO_REFRESH,
        )

        /** Keys that SettingsRepository reads as Float or Long, which a backup without types holds as whole numbers. */
        private val READ_TYPES = mapOf("subtitle_text_scale" to "f", "subtitle_background_transparency" to "f", "active_playlist_id" to "l")
    }

    val activeProfileId: Flow<Long> get() = repository.activeProfileId

    /** Every carried setting by key, with a `_types` map (b, i, l, f, s, set) for the restore. */
    fun settingsJson(): JSONObject {
        val out = JSONObject()
        val types = JSONObject()
        for ((key, value) in prefs.all.toSortedMap()) {
            if (key in EXCLUDED || value == null) continue
            when (value) {
                is Boolean -> { out.put(key, value); types.put(key, "b") }
                is Int -> { out.put(key, value); types.put(key, "i") }
                is Long -> { out.put(key, value); types.put(key, "l") }
                is Float -> { out.put(key, value.toDouble()); types.put(key, "f") }
                is String -> { out.put(key, value); types.put(key, "s") }
                is Set<*> -> { out.put(key, JSONArray(value.filterIsInstance<String>().sorted())); types.put(key, "set") }
            }
        }
        out.put(TYPES, types)
        return out
    }

    /** Writes the settings of a backup back (keys of this version only are kept as they come). */
    fun restoreSettingsJson(json: JSONObject): Int {
        val types = json.optJSONObject(TYPES) ?: JSONObject()
        val editor = prefs.edit()
        var count = 0
        for (key in json.keys()) {
            if (key == TYPES || key.endsWith("_enc") || key in EXCLUDED) continue
            val value = json.opt(key) ?: continue
            if (value == JSONObject.NULL) continue
            when (types.optString(key).ifEmpty { READ_TYPES[key].orEmpty() }) {
                "b" -> editor.putBoolean(key, json.optBoolean(key))
                "i" -> editor.putInt(key, json.optInt(key))
                "l" -> editor.putLong(key, json.optLong(key))
                "f" -> editor.putFloat(key, json.optDouble(key).toFloat())
                "s" -> editor.putString(key, value.toString())
                "set" -> editor.putStringSet(key, stringSet(value))
                // A backup without types: the JSON type decides (but for READ_TYPES).
                else -> when (value) {
                    is Boolean -> editor.putBoolean(key, value)
                    is Int -> editor.putInt(key, value)
                    is Long -> editor.putLong(key, value)
                    is Number -> editor.putFloat(key, value.toFloat())
                    is JSONArray -> editor.putStringSet(key, stringSet(value))
                    else -> editor.putString(key, value.toString())
                }
            }
            count++
        }
        editor.apply()
        return count
    }

    /** The EPG auto-refresh mode by source id ("id" → mode name); [key] keeps the playlist map alike. */
    fun epgAutoRefresh(key: String = KEY_EPG_AUTO_REFRESH): JSONObject {
        val out = JSONObject()
        for (entry in prefs.getStringSet(key, emptySet()).orEmpty().sorted()) {
            val colon = entry.indexOf(':')
            if (colon <= 0) continue
            out.put(entry.substring(0, colon), entry.substring(colon + 1))
        }
        return out
    }

    /** Writes the EPG auto-refresh modes of a backup, with source ids mapped through [sourceIdMap]. */
    fun restoreEpgAutoRefresh(json: JSONObject, sourceIdMap: Map<Long, Long>, prefKey: String = KEY_EPG_AUTO_REFRESH) {
        val merged = LinkedHashMap<String, String>()
        epgAutoRefresh(prefKey).let { current -> current.keys().forEach { merged[it] = current.getString(it) } }
        for (key in json.keys()) {
            val id = key.toLongOrNull() ?: continue
            merged[(sourceIdMap[id] ?: id).toString()] = json.optString(key)
        }
        prefs.edit().putStringSet(prefKey, merged.map { (id, mode) -> "$id:$mode" }.toSet()).apply()
    }

    /** The auto-refresh of the playlist sources by source id ("id" → "MODE" or "MANUAL:hours"). */
    fun playlistAutoRefresh(): JSONObject = epgAutoRefresh(KEY_PLAYLIST_AUTO_REFRESH)

    fun restorePlaylistAutoRefresh(json: JSONObject, sourceIdMap: Map<Long, Long>) =
        restoreEpgAutoRefresh(json, sourceIdMap, KEY_PLAYLIST_AUTO_REFRESH)

    fun epgUseLogos(): Boolean = false

    fun defaultSourceId(): Long? = null

    fun homeConfigs(): JSONObject = JSONObject()

    fun hideNewCategories(): JSONObject = JSONObject()

    fun startupModes(): JSONObject = JSONObject()

    fun startupChannels(): JSONObject = JSONObject()

    fun customizePins(): JSONObject = JSONObject()

    fun proxyPassword(): String = ""

    /** The TMDB key that the settings keep (sent from the phone's TMDB session). */
    fun tmdbApiKey(): String = prefs.getString(SettingsRepository.KEY_TMDB_API_KEY, "") ?: ""

    fun openSubApiKey(): String = ""

    private fun stringSet(value: Any): Set<String> {
        val array = value as? JSONArray ?: return setOf(value.toString())
        return (0 until array.length()).map { array.optString(it) }.toSet()
    }
}
