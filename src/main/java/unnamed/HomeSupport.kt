package unnamed

import android.content.Context
import android.net.Uri
import android.os.Trace
import org.json.JSONObject
import tv.own.owntv.core.database.OwnTVDatabase

// Helpers of the home screen (HomeViewModel2): profile and source checks, image URLs, the hero
// preview's request headers and its blocklist, and the account API it reads "For you" from.

/** The profile's id when the profile still exists, or null (a deleted profile shows nothing). */
suspend fun profileIdFor(profiles: ProfileRepository, id: Long): Long? =
    if (OwnTVDatabase.getInstance().profileDao().getById(id) != null) id else null

/** Whether a profile may see the items of a source: the source is linked to it (profile_sources). */
object SourceAccess {
    suspend fun isAllowed(profileId: Long, sourceId: Long, profiles: ProfileRepository, sources: SourceRepository): Boolean =
        OwnTVDatabase.getInstance().sourceDao().linkedProfileIds(sourceId).contains(profileId)
}

/** The user agent of the source that the hero item comes from, or null when it sets none. */
suspend fun SourceRepository.userAgentFor(item: HeroItem): String? {
    val database = OwnTVDatabase.getInstance()
    val sourceId = when (item) {
        is HeroItem.MovieHero -> item.movie.sourceId
        is HeroItem.SeriesHero -> item.series.sourceId
        is HeroItem.LiveHero -> item.channel.sourceId
    }
    return database.sourceDao().getChannel(sourceId)?.userAgent
}

/**
 * The URL of an image: a full URL as it is, a TMDB image path ("/abc.jpg") at TMDB's [size]
 * ("w780", "w1280", "original"); null for a blank path.
 */
fun imageUrl(path: String?, size: String): String? {
    if (path.isNullOrBlank()) return null
    if (path.startsWith("http://") || path.startsWith("https://")) return path
    return "https://image.tmdb.org/t/p/" + size + (if (path.startsWith("/")) path else "/$path")
}

/** [imageUrl] at the image's original size (logos). */
fun originalImageUrl(path: String?): String? = imageUrl(path, "original")

/** Marks a point of the home screen's loading in the system trace. */
fun traceMark(name: String) {
    Trace.beginSection("OwnTVHome:$name")
    Trace.endSection()
}

/**
 * The request headers stored with a stream: a JSON object of names to values, or "Name: Value"
 * lines (also split by "|" or "&", as M3U options give them). Blank names are skipped.
 */
fun parseHeaders(spec: String?): Map<String, String> {
    val out = LinkedHashMap<String, String>()
    if (spec.isNullOrBlank()) return out
    val text = spec.trim()
    if (text.startsWith("{")) {
        runCatching {
            val json = JSONObject(text)
            for (key in json.keys()) {
                if (key.isNotBlank()) out[key.trim()] = json.optString(key)
            }
        }
        return out
    }
    for (part in text.split('\n', '|', '&')) {
        val separator = listOf(part.indexOf(':'), part.indexOf('=')).filter { it > 0 }.minOrNull() ?: continue
        val name = part.substring(0, separator).trim()
        if (name.isEmpty()) continue
        out[name] = part.substring(separator + 1).trim()
    }
    return out
}

/** The User-Agent header among [headers] (the name in any case), or null when absent or blank. */
fun userAgentOf(headers: Map<String, String>): String? =
    headers.entries.firstOrNull { it.key.equals("User-Agent", ignoreCase = true) }?.value?.takeIf { it.isNotBlank() }

/** The URL without what identifies the account (user info, query and the path after the host) for logs. */
fun redactUrl(url: String?): String {
    if (url.isNullOrEmpty()) return ""
    val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return "<url>"
    val scheme = uri.scheme ?: return "<url>"
    val host = uri.host ?: return "$scheme://<redacted>"
    val port = if (uri.port > 0) ":" + uri.port else ""
    return "$scheme://$host$port/<redacted>"
}

/**
 * Streams that the hero never previews (they failed to preview before), by [keyFor] of the URL.
 * HeroPreviewEngine.blocklistEnabled switches the check on.
 */
object PreviewBlocklist {
    val blockedKeys: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet<String>())

    /** The key of a stream URL: scheme, host and path, without the query. */
    fun keyFor(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        return url.substringBefore('?').substringBefore('#').trimEnd('/').lowercase()
    }
}

/** The services of the app process that the home screen reaches from its context. */
class ServiceLocator private constructor(private val context: Context) {
    /** The client of the account's server API (the signed-in session). */
    fun apiClient(): AccountApiClient = AccountApiClient(NativeSession.getInstance(context))

    companion object {
        @Volatile private var instance: ServiceLocator? = null

        fun get(context: Context): ServiceLocator =
            instance ?: synchronized(this) {
                instance ?: ServiceLocator(context.applicationContext ?: context).also { instance = it }
            }
    }
}

/** The account API as the home screen uses it: the active remote profile and GET requests. */
class AccountApiClient(private val session: NativeSession) {
    /** The account's active profile id, or null when no account is signed in. */
    fun remoteProfileId(): String? = session.activeProfileId?.takeIf { it.isNotEmpty() }

    /** GET [path] of the account API; throws on an HTTP or network error. */
    suspend fun get(path: String): JSONObject = session.request(path)
}
