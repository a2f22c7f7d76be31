package unnamed

import okhttp3.OkHttpClient

/**
 * A singleton of the app module (ValueMapper case 11), built by ProviderB(23): the Stalker portal
 * client of the channel info ([getEpg], the portal's short EPG through [portal]'s session).
 * DownloadManager.kt's supports/resolveStreamUrl need the portal request classes and are left out.
 */
class StalkerApi @JvmOverloads constructor(
    val portal: PortalClient = PortalClient(OkHttpClient()),
) {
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
    }
}
