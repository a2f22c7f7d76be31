package unnamed

import android.util.JsonReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import java.net.URLEncoder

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
 * HttpStatusException. The request is the first commit's portal GET (StalkerRequestCoroutine mode 4).
 */
suspend fun <T> ApiJsonParser.request(
    url: String,
    mac: String,
    token: String?,
    userAgent: String?,
    parser: (JsonReader) -> T,
): T {
    val reader = object : CoroutineResumer {
        override fun invoke(value: Any?): Any? = parser(value as JsonReader)
    }
    @Suppress("UNCHECKED_CAST")
    return withContext(Dispatchers.IO, StalkerRequestCoroutine(url, userAgent, mac, token, this, reader, null) as suspend CoroutineScope.() -> Any?) as T
}

/**
 * The portal answer reader of one [kind] (ResponseParser(this, kind): 0 a list of items, 4 a page of
 * channels).
 */
@Suppress("UNCHECKED_CAST")
fun ApiJsonParser.responseParser(kind: Int): (Any?) -> Any? = ResponseParser(this, kind) as (Any?) -> Any?

/** get_all_channels: the channels (PortalChannel), from the answer's "data" list. */
fun ApiJsonParser.parseChannels(reader: JsonReader): Any? = responseParser(0)(reader)

/** get_genres (live): the genres (PortalChannel: id and title). */
fun ApiJsonParser.parseGenres(reader: JsonReader): Any? = responseParser(0)(reader)

/** get_categories of type=vod: the movie categories (PortalChannel: id and title). */
fun ApiJsonParser.parseVodCategories(reader: JsonReader): Any? = responseParser(0)(reader)

/** get_categories of type=series: the series categories (PortalChannel: id and title). */
fun ApiJsonParser.parseSeriesCategories(reader: JsonReader): Any? = responseParser(0)(reader)

// ---- the live channel sync's pieces (ChannelSyncJob) ----

/** [PortalClient.withAuth] with the portal, MAC, user agent and box identity of [credentials]. */
suspend fun <T> PortalClient.withAuth(credentials: StalkerCredentials, block: suspend (String) -> T): T =
    withAuth(credentials.sourceId, credentials.portalUrl, credentials.mac, credentials.userAgent, credentials.deviceIdentity, block)

/** The portal's API URL (load.php / portal.php) of [credentials]. */
private fun apiUrlOf(credentials: StalkerCredentials): String = PortalClient.apiUrl(credentials.portalUrl)

/** One page of a genre's live channels (get_ordered_list, "*" for all genres) with a valid session; an answer without "js" fails as a failed page does. */
suspend fun StalkerRepository.fetchPage(credentials: StalkerCredentials, genreId: String, page: Int): PagedResult<PortalChannel> =
    client.withAuth(credentials) { token ->
        val url = apiUrlOf(credentials) + "?type=itv&action=get_ordered_list&genre=" + URLEncoder.encode(genreId, "UTF-8") +
            "&fav=0&sortby=number&p=" + page + "&JsHttpRequest=1-xml"
        @Suppress("UNCHECKED_CAST")
        api.request<PagedResult<PortalChannel>?>(url, credentials.mac, token, credentials.userAgent) { reader ->
            api.responseParser(4)(reader) as PagedResult<PortalChannel>
        } ?: throw java.io.IOException("The portal gave no js answer")
    }

/** The portal's whole live channel list (get_all_channels) for one session token. */
class AllChannelsRequest(
    private val repository: StalkerRepository,
    private val credentials: StalkerCredentials,
) : suspend (String) -> List<PortalChannel> {
    override suspend fun invoke(token: String): List<PortalChannel> {
        @Suppress("UNCHECKED_CAST")
        return (CatalogRequest(repository, credentials).fetchChannels(StalkerSession(apiUrlOf(credentials), token)) as? List<PortalChannel>).orEmpty()
    }
}

/**
 * Fetches the pages [nextPage]..[batchEnd] of one genre side by side; a page that fails is counted
 * in [failureCount], logged and given as null, so the other pages still arrive.
 */
class PageBatchFetch(
    private val nextPage: kotlin.jvm.internal.Ref.IntRef,
    private val batchEnd: Int,
    private val repository: StalkerRepository,
    private val credentials: StalkerCredentials,
    private val genre: PortalChannel,
    private val failureCount: java.util.concurrent.atomic.AtomicInteger,
    private val tag: String,
) : suspend (kotlinx.coroutines.CoroutineScope) -> List<PagedResult<PortalChannel>?> {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): List<PagedResult<PortalChannel>?> {
        val pages = (nextPage.element..batchEnd).map { page ->
            scope.async {
                try {
                    repository.fetchPage(credentials, genre.id, page)
                } catch (e: kotlinx.coroutines.CancellationException) {
                    throw e
                } catch (e: Exception) {
                    failureCount.incrementAndGet()
                    android.util.Log.w("SyncManager", "$tag genre=${genre.id} page$page failed (${e.message})")
                    null
                }
            }
        }
        return pages.awaitAll()
    }
}

/**
 * Where the channel sync hands each portal channel (with its genre's id, null for the bulk list):
 * to [callback], counting them in [count]. Its body is the plainest form its one caller shows.
 */
class PortalChannelSink(
    private val channel: Channel,
    private val count: kotlin.jvm.internal.Ref.IntRef,
    private val failures: ArrayList<*>,
    private val callback: Function2<*, *, *>,
    private val params: Map<*, *>,
) {
    operator fun invoke(item: PortalChannel, genreId: String?) {
        count.element++
        @Suppress("UNCHECKED_CAST")
        (callback as (PortalChannel, String?) -> Any?).invoke(item, genreId)
    }
}
