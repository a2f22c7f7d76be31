package unnamed

import java.net.URLEncoder
import tv.own.owntv.core.model.SourceType

/**
 * A singleton of the app module (ValueMapper case 11), built by ProviderB(23): the Stalker portal
 * client of the app's features, over a [PortalClient] session. Users: DownloadManager.kt
 * (supports, resolveStreamUrl); ProgrammeFetcher.kt (getEpg, the portal's short EPG).
 */
class StalkerApi(val portal: PortalClient) {

    // --- downloads (DownloadManager.resolveStreamUrl) ---

    /**
     * The playable URL of a portal command: `create_link` of the VOD module ([vod], with the
     * episode number of a series as `series`) or of the live module; the portal answers
     * `js.cmd` as "<player> <url>" (e.g. "ffmpeg http://..."), whose URL part is returned. A
     * command that is already a plain URL is returned as is when the portal gives no link.
     */
    suspend fun resolveStreamUrl(source: Channel, cmd: String, vod: Boolean, episodeNumber: Int?): String {
        val portalUrl = source.url
        val mac = source.mac ?: throw IllegalArgumentException("Stalker source ${source.id} has no MAC")
        val identity = DeviceIdentity(source.stalkerSerialNumber, source.stalkerDeviceId, source.stalkerDeviceId2, source.stalkerSignature)
        val api = PortalClient.apiUrl(portalUrl)
        val url = StringBuilder(api)
            .append(if (vod) "?type=vod" else "?type=itv")
            .append("&action=create_link&cmd=").append(enc(cmd))
            .apply { if (vod) append("&series=").append(episodeNumber?.toString().orEmpty()) }
            .append("&forced_storage=undefined&disable_ad=0&download=0&JsHttpRequest=1-xml")
            .toString()
        val answer = portal.withAuth(source.id, portalUrl, mac, source.userAgent, identity) { token ->
            portal.get(url, mac, source.userAgent, token)
        }
        val link = answer.optJSONObject("js")?.optString("cmd").orEmpty().let(::linkOf)
        if (link.isNotBlank()) return link
        val plain = linkOf(cmd)
        if (plain.startsWith("http://", true) || plain.startsWith("https://", true)) return plain
        throw PortalRejectedException("Portal gave no link for the stream")
    }

    // --- movie playback (MoviePlaybackRecorder, StalkerUrlRefresher) ---

    /** Whether the source's streams are portal commands that need a fresh link ([supports]). */
    fun isStalker(source: Channel?): Boolean = source != null && supports(source)

    /** A fresh playable link for a movie's portal command ([resolveStreamUrl] of the VOD module). */
    suspend fun resolve(source: Channel, cmd: String): String = resolveStreamUrl(source, cmd, true, null)

    private fun enc(value: String) = URLEncoder.encode(value, "UTF-8")

    companion object {
        /**
         * `type=itv&action=get_short_epg&ch_id=<stream id>`: the channel's programmes from now on
         * (start/stop as Unix seconds, name, descr); a channel without a stream id has none.
         */
        suspend fun getEpg(api: StalkerApi, source: Channel, streamId: String?): List<ProgrammeEntry> {
            if (streamId.isNullOrBlank()) return emptyList()
            val portalUrl = source.url
            val mac = source.mac.orEmpty()
            val identity = DeviceIdentity(source.stalkerSerialNumber, source.stalkerDeviceId, source.stalkerDeviceId2, source.stalkerSignature)
            val url = PortalClient.apiUrl(portalUrl) + "?type=itv&action=get_short_epg&ch_id=" +
                java.net.URLEncoder.encode(streamId, "UTF-8") + "&size=10&JsHttpRequest=1-xml"
            val answer = api.portal.withAuth(source.id, portalUrl, mac, source.userAgent, identity) { token ->
                api.portal.get(url, mac, source.userAgent, token)
            }
            val items = answer.optJSONArray("js") ?: answer.optJSONObject("js")?.optJSONArray("data") ?: return emptyList()
            val programmes = ArrayList<ProgrammeEntry>(items.length())
            for (i in 0 until items.length()) {
                val item = items.optJSONObject(i) ?: continue
                val start = item.optLong("start_timestamp", 0L)
                val stop = item.optLong("stop_timestamp", 0L)
                if (start <= 0L || stop <= start) continue
                programmes.add(
                    ProgrammeEntry(
                        start * 1000L,
                        stop * 1000L,
                        item.optString("name"),
                        item.optString("descr").takeIf { it.isNotBlank() },
                    )
                )
            }
            return programmes
        }

        /** A Stalker source with a MAC: its streams are portal commands that need a fresh link. */
        @JvmStatic
        fun supports(source: Channel): Boolean = source.type == SourceType.STALKER && !source.mac.isNullOrBlank()

        /** The URL of a "<player> <url>" command (a plain URL stays). */
        private fun linkOf(cmd: String): String {
            val text = cmd.trim()
            val space = text.indexOf(' ')
            return if (space > 0 && !text.substring(0, space).contains("://")) text.substring(space + 1).trim() else text
        }
    }
}
