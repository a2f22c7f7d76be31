package unnamed

import org.json.JSONObject

/**
 * The key under which a played item's per-item data is kept (history key of the player, cache
 * key of a queue item): its source (playlist) id, its media type name and its stream key in that
 * source. The format is the app's own; only equality matters.
 */
fun mediaKey(sourceId: Long, type: String, streamKey: String?): String = "$sourceId:$type:${streamKey.orEmpty()}"

/** Reads the HTTP headers that a playlist stored with an item (`httpHeaders`, a JSON object). */
object StreamHeaders {
    /** The value of header [name] (case-insensitive), or null. */
    @JvmStatic
    fun header(json: String?, name: String): String? {
        if (json.isNullOrBlank()) return null
        val obj = runCatching { JSONObject(json) }.getOrNull() ?: return null
        for (key in obj.keys()) {
            if (key.equals(name, ignoreCase = true)) return obj.optString(key).takeIf { it.isNotBlank() }
        }
        return null
    }
}
