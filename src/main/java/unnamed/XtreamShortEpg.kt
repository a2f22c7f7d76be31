package unnamed

import android.util.Base64
import org.json.JSONObject

/**
 * The Xtream short EPG of a channel (`player_api.php?action=get_short_epg&stream_id=..&limit=..`):
 * `epg_listings` with base64 title and description and Unix-second start/stop times.
 */
suspend fun XtreamApi.getShortEpg(source: Channel, streamId: String?, limit: Int): List<ProgrammeEntry> {
    if (streamId.isNullOrBlank()) return emptyList()
    val action = "get_short_epg&stream_id=" + java.net.URLEncoder.encode(streamId, "UTF-8") + "&limit=" + limit
    @Suppress("UNCHECKED_CAST")
    val answer = load(source, action) as List<JSONObject>
    val listings = answer.firstOrNull()?.optJSONArray("epg_listings") ?: return emptyList()
    val programmes = ArrayList<ProgrammeEntry>(listings.length())
    for (i in 0 until listings.length()) {
        val item = listings.optJSONObject(i) ?: continue
        val start = item.optString("start_timestamp").toLongOrNull() ?: continue
        val stop = item.optString("stop_timestamp").toLongOrNull() ?: continue
        if (stop <= start) continue
        programmes.add(
            ProgrammeEntry(start * 1000L, stop * 1000L, decodeText(item.optString("title")), decodeText(item.optString("description")).takeIf { it.isNotBlank() })
        )
    }
    return programmes
}

/** Xtream sends the texts base64-encoded; a text that isn't is kept as it is. */
private fun decodeText(text: String): String =
    try {
        String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8)
    } catch (e: IllegalArgumentException) {
        text
    }
