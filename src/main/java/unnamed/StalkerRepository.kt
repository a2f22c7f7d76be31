package unnamed

import android.util.JsonReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.net.URLEncoder
import java.util.TimeZone
import kotlin.coroutines.coroutineContext

// The Stalker portal side of a source's catalog requests (CatalogRequest), each in the plainest
// form its callers show.

/** The Stalker portal of a sync: its API (the requests and their parsers) and its session client. */
class StalkerRepository(val api: ApiJsonParser, val client: PortalClient)

/** A portal session: the portal's API URL (load.php / portal.php) and the handshake token. */
data class StalkerSession(val portalUrl: String, val token: String) {
    /** The API URL under the name the catalog requests read. */
    val baseUrl: String get() = portalUrl
}

/**
 * One portal GET ([url] with its type/action query) with the box headers (user agent, MAC cookie,
 * Referer, the session [token] as Bearer), on the IO dispatcher and cancelled with the coroutine;
 * the answer ("js") is read by [parser]. 401/403 throw PortalRejectedException, another non-2xx
 * HttpStatusException.
 */
suspend fun <T> ApiJsonParser.request(
    url: String,
    mac: String,
    token: String?,
    userAgent: String?,
    parser: (JsonReader) -> T,
): T = withContext(Dispatchers.IO) {
    val base = UrlUtils.normalize(url.substringBefore('?'))
    val builder = Request.Builder().url(url)
        .header("User-Agent", userAgent?.takeUnless { it.isBlank() } ?: PortalClient.DEFAULT_USER_AGENT)
        .header("Cookie", "mac=" + URLEncoder.encode(mac, "UTF-8") + "; stb_lang=en; timezone=" + TimeZone.getDefault().id)
        .header("X-User-Agent", "Model: MAG250; Link: WiFi")
        .header("Referer", "$base/c/")
    if (token != null) builder.header("Authorization", "Bearer $token")
    val call = httpClient.newCall(builder.build())
    val handle = coroutineContext[Job]?.invokeOnCompletion { if (it != null) call.cancel() }
    try {
        call.execute().use { response ->
            val code = response.code
            if (code == 401 || code == 403) throw PortalRejectedException("Portal rejected the request (HTTP $code)")
            if (!response.isSuccessful) throw HttpStatusException(code, "HTTP $code for $base")
            val reader = object : CoroutineResumer {
                override fun invoke(value: Any?): Any? = parser(value as JsonReader)
            }
            @Suppress("UNCHECKED_CAST")
            ApiJsonParser.parse(response.body!!.byteStream(), reader) as T
        }
    } finally {
        handle?.dispose()
    }
}

/** get_all_channels: the channels (PortalChannel), from the answer's "data" list. */
fun ApiJsonParser.parseChannels(reader: JsonReader): Any? = ResponseParser(this, 0).invoke(reader)

/** get_genres (live): the genres (PortalChannel: id and title). */
fun ApiJsonParser.parseGenres(reader: JsonReader): Any? = ResponseParser(this, 0).invoke(reader)

/** get_categories of type=vod: the movie categories (PortalChannel: id and title). */
fun ApiJsonParser.parseVodCategories(reader: JsonReader): Any? = ResponseParser(this, 0).invoke(reader)

/** get_categories of type=series: the series categories (PortalChannel: id and title). */
fun ApiJsonParser.parseSeriesCategories(reader: JsonReader): Any? = ResponseParser(this, 0).invoke(reader)
