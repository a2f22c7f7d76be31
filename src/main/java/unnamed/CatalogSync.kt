/*
 * Serves a small JSON API by writing raw HTTP responses to a stream: category lists, paged catalog
 * listings emitted one item at a time, guide listings, and a fixed user-info body. handleApiAction
 * picks the branch from the action name. List actions go through syncFeed, which walks the feed by
 * cursor, reuses pages that catalogRepository stored under a revision or under the
 * "conditional-v1" marker, and merges delta responses into the stored page. Every remote read goes
 * through fetchWithRetry, which checks the active profile before and after the call. Revisions are
 * read before and after each read sequence, and any change raises CATALOG_CHANGED; during a 404
 * backoff both reads are null, so the check passes.
 */
package unnamed

import java.io.IOException
import java.io.OutputStream
import java.net.URLEncoder
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject

class CatalogSync(
    val profileProvider: ProfileProvider,
    val apiClient: CatalogFetcher,
    val store: CoroutineResumer,
    val categoryName: String,
    val attemptCounter: AttemptCounter,
    val catalogRepository: CatalogPageStore
) {

    /**
     * Suspends for the given number of milliseconds; fetchWithRetry waits through it between
     * attempts.
     */
    val retryDelay: suspend (Long) -> Unit = { delay(it) }
    /**
     * Keyed by "$kind/$slug". For channels the value is the slug itself; for other kinds it is the
     * slug of the first category, in sorted order, that produced the same normalized name.
     */
    val categoryIds = ConcurrentHashMap<String, String>()
    /**
     * Holds slugs whose name normalized to null. A later non-channel build that yields a name
     * removes the slug again.
     */
    val disabledCatalogCategories = ConcurrentHashMap.newKeySet<String>()
    /**
     * Maps each slug, Arabic name and English name to its slug. It is guarded by
     * synchronized(categoryIndex) together with categoriesLoaded.
     */
    val categoryIndex = LinkedHashMap<String, String>()
    var categoriesLoaded = false
    /**
     * Keyed by "$user/$kind". It holds the revision seen when categories were last built, and
     * syncFeed requires the feed revision to match it.
     */
    val revisions = ConcurrentHashMap<String, String>()
    /**
     * Set only after a complete, unfiltered list has been written without error.
     */
    val lastRevisions = ConcurrentHashMap<String, String>()
    val cachedLists = ConcurrentHashMap<String, Map<String, String>>()
    /**
     * Epoch milliseconds. Until this time, revision reads return null without calling the server.
     */
    @Volatile var backoffUntil: Long = 0L

    // The names the item writer (VodItemWriter) reads them by.
    val collectionCategories get() = categoryIndex
    val excludedIds get() = disabledCatalogCategories
    val genreAliases get() = categoryIds
    val artworkResolver get() = store

    /** The catalog revision last read for [user]'s [kind] listing (null before the first read). */
    fun revision(user: String, kind: String): String? = revisions["$user/$kind"]

    /** The revision at which [user]'s full [kind] listing was last written out whole. */
    fun completedRevision(user: String, kind: String): String? = lastRevisions["$user/$kind"]

    /**
     * Reads the revision, the allowed facet slugs and the category index, then reads the revision
     * again and throws if it moved. The output always starts with the fixed "madar" entry,
     * followed by one entry per distinct category id.
     */
    suspend fun buildCategoryList(kind: String, user: String): JSONArray {
        val beforeRevision = fetchCatalogRevision(kind, user)
        val facets = fetchWithRetry("/profiles/$user/facets?kind=$kind", user)
        val allowed = buildList {
            for (key in listOf("collections", "genres")) {
                val values = facets.optJSONArray(key) ?: JSONArray()
                addAll((0 until values.length()).map { values.getString(it) })
            }
        }.toSet()
        val items = loadCategoryIndex(user)
        val afterRevision = fetchCatalogRevision(kind, user)
        ensureUnchanged(beforeRevision, afterRevision)
        beforeRevision?.let { revisions["$user/$kind"] = it }

        val out = JSONArray().put(JSONObject().put("category_id", "madar").put("category_name", categoryName))
        val seen = LinkedHashMap<String, String>()
        val names = LinkedHashMap<String, String>()
        (0 until items.length())
            .map { items.getJSONObject(it) }
            .filter { it.getString("slug") in allowed }
            .sortedWith(CategoryComparator(3, kind))
            .forEach { catalogItem ->
                val slug = catalogItem.getString("slug")
                val raw = catalogItem.getJSONObject("name").optString("ar")
                val normalized = if (kind == "channel") raw.trim() else {
                    // The name becomes null when it is blank, belongs to one of the two listed
                    // slugs, or has only digits, whitespace, underscores and hyphens. A null name
                    // marks the slug disabled.
                    if (raw.isBlank() || slug in setOf("web-alooytv", "playlist-vod") || raw.trim().matches(Regex("[\\d\\s_-]+"))) null else {
                        var name = raw.trim()
                        // For example, "Action - أكشن 2021" splits into "Action" and "أكشن 2021".
                        // Only the Arabic part is kept, so the name becomes "أكشن 2021".
                        val parts = name.split(Regex("\\s+-\\s+"))
                        // Keep only the parts written in Arabic script
                        val arabicParts = parts.filter { text -> text.any { c -> c in '\u0600'..'\u06FF' } }
                        if (arabicParts.isNotEmpty()) name = arabicParts.joinToString(" ")
                        // The year is taken from the raw text, so a year that sat in a dropped
                        // non-Arabic part is still appended below.
                        val year = Regex("20\\d{2}").find(raw)?.value
                        val cleanName = name.replace(Regex(CatalogRules.settings().getString("prefixPattern")), "").trim()
                        // Fold alef, yeh and teh marbuta variants before the alias lookup
                        val foldedName = name.replace('\u0623', '\u0627').replace('\u0625', '\u0627').replace('\u0622', '\u0627')
                            .replace('\u0649', '\u064a').replace('\u0629', '\u0647')
                        // The alias lookup uses the folded name, but if no alias exists it falls
                        // back to cleanName, which is built from the unfolded name.
                        val aliasKey = foldedName.replace(Regex(CatalogRules.settings().getString("prefixPattern")), "").trim()
                        var normalizedName = CatalogRules.settings().getJSONObject("aliases").optString(aliasKey, cleanName)
                        if (year != null && !normalizedName.contains(year)) normalizedName = "$normalizedName $year"
                        if (kind == "channel") raw.trim() else {
                            // Names found in the countries list get the series or movie prefix
                            // from the settings.
                            if (CatalogRules.list("countries").contains(normalizedName)) {
                                CatalogRules.settings().getString(if (kind == "series") "seriesPrefix" else "moviePrefix") + normalizedName
                            } else normalizedName
                        }
                    }
                }
                if (normalized != null) {
                    // Non-channel categories that normalize to the same name share one id. If
                    // slugs "a" then "b" both give X, both map to "a" and X is listed once.
                    val categoryId = if (kind == "channel") slug else names.getOrPut(normalized) { slug }
                    categoryIds["$kind/$slug"] = categoryId
                    if (kind != "channel") disabledCatalogCategories -= slug
                    if (slug in allowed) seen[categoryId] = normalized
                } else disabledCatalogCategories += slug
            }
        // Channels keep the comparator order. Other kinds are sorted by name, then by id.
        val iterator = (if (kind == "channel") seen.entries.toList() else seen.entries.sortedWith(compareBy({ it.value }, { it.key }))).iterator()
        while (iterator.hasNext()) { val category = iterator.next(); out.put(JSONObject().put("category_id", category.key).put("category_name", category.value)) }
        return out
    }

    /**
     * Pages through the feed and passes each item to onItem. It returns the revision the pages
     * were read at, or null if no revision was available.
     */
    suspend fun syncFeed(kind: String, user: String, seriesId: String?, onItem: (JSONObject) -> Any?): String? {
        val revision = fetchCatalogRevision(kind, user)
        // Episode feeds skip this check, since only category builds store revisions and those
        // never use the episode kind.
        if (kind != "episode" && revision != null) ensureUnchanged(revisions["$user/$kind"], revision)
        var cursor: String? = null
        val seenCursors = LinkedHashSet<String?>()
        while (true) {
            // A cursor seen twice would loop forever, so it fails instead.
            if (!seenCursors.add(cursor)) error("Catalog cursor repeated")
            val seriesPart = if (seriesId != null) "&seriesId=$seriesId" else ""
            val afterPart = if (cursor != null) "&after=$cursor" else ""
            val revisionPart = if (revision != null) "&revision=$revision" else ""
            val url = "/profiles/$user/native-feed?kind=$kind$seriesPart$afterPart$revisionPart"
            // A page stored under this exact revision is used as is. Otherwise the page stored
            // under the conditional marker provides a hash for a delta request.
            val cached = if (revision != null) catalogRepository.loadPage(user, kind, seriesId, revision, cursor) else null
            val conditional = if (cached == null) catalogRepository.loadPage(user, kind, seriesId, "conditional-v1", cursor) else null
            // A stored hash that is not 64 lowercase hex characters is ignored, and the full page
            // is requested.
            val knownHash = conditional?.optString("contentHash")?.takeIf { it.matches(Regex("[a-f0-9]{64}")) }
            val response = cached ?: fetchWithRetry(url + (if (knownHash != null) "&knownHash=$knownHash&delta=1" else ""), user)

            val page = if (response.optBoolean("unchanged")) {
                // "unchanged" is accepted only when the server echoes the hash that was sent.
                if (conditional == null || knownHash == null || response.optString("contentHash") != knownHash) error("Catalog digest mismatch")
                conditional
            } else if (response.optBoolean("delta")) {
                // Apply the delta to the previously stored page
                val base = requireNotNull(conditional)
                val merged = LinkedHashMap<String, JSONObject>()
                val oldItems = base.getJSONArray("items")
                for (i in 0 until oldItems.length()) {
                    val item = oldItems.getJSONObject(i)
                    check(merged.put(item.getString("id"), item) == null)
                }
                val removedIds = response.getJSONArray("removedIds")
                for (i in 0 until removedIds.length()) merged.remove(removedIds.getString(i))
                val changedItems = response.getJSONArray("items")
                for (i in 0 until changedItems.length()) {
                    val item = changedItems.getJSONObject(i)
                    merged[item.getString("id")] = item
                }
                val orderArray = response.getJSONArray("order")
                val order = (0 until orderArray.length()).map { orderArray.getString(it) }
                check(order.toSet().size == order.size && order.toSet() == merged.keys)
                JSONObject()
                    .put("items", JSONArray(order.map { merged.getValue(it) }))
                    .put("nextAfter", response.opt("nextAfter") ?: JSONObject.NULL)
                    .put("hasMore", response.getBoolean("hasMore"))
                    .put("contentHash", response.getString("contentHash"))
            } else response

            val items = page.getJSONArray("items")
            // org.json's optString returns the text "null" for a JSON null, so both that text and
            // a blank value end the cursor.
            var nextCursor: String? = page.optString("nextAfter")
            if (nextCursor!!.isBlank() || nextCursor == "null") nextCursor = null
            val hasMore = page.optBoolean("hasMore")
            if (hasMore && (nextCursor == null || nextCursor == cursor)) error("Catalog cursor did not advance")
            // Every entry must be an object before anything is stored or emitted
            for (i in 0 until items.length()) items.getJSONObject(i)
            // The profile is checked before anything is saved, so pages from a switched profile
            // are never stored.
            ensureProfile(user)
            if (cached == null && revision != null) catalogRepository.savePage(user, kind, seriesId, revision, cursor, page)
            // An unchanged response is not saved again, because the conditional page it stands for
            // is already stored.
            if (cached == null && !response.optBoolean("unchanged")) catalogRepository.savePage(user, kind, seriesId, "conditional-v1", cursor, page)
            for (i in 0 until items.length()) {
                ensureProfile(user)
                onItem(items.getJSONObject(i))
            }
            if (!hasMore) nextCursor = null
            cursor = nextCursor
            // Fresh pages are spaced 100 ms apart; pages from the store are not delayed.
            if (hasMore && cached == null) delay(100L)
            if (cursor == null) {
                // The revision is read again after the last page, so a change during paging fails
                // the whole listing.
                ensureUnchanged(revision, fetchCatalogRevision(kind, user))
                return revision
            }
        }
    }

    /**
     * Clears and refills the index under its lock. When two categories share a name, the later one
     * overwrites the earlier.
     */
    suspend fun loadCategoryIndex(user: String): JSONArray {
        val items = fetchWithRetry("/catalog/categories", user).getJSONArray("categories")
        synchronized(categoryIndex) {
            categoryIndex.clear()
            for (i in 0 until items.length()) {
                val item = items.getJSONObject(i)
                val names = item.getJSONObject("name")
                val slug = item.getString("slug")
                categoryIndex[slug] = slug
                categoryIndex[names.optString("ar")] = slug
                categoryIndex[names.optString("en")] = slug
            }
            categoriesLoaded = true
        }
        return items
    }

    fun ensureProfile(user: String) {
        // This check runs around every fetch and before each emitted item, so a profile switch
        // stops output mid-stream with a 409.
        if (profileProvider.currentProfile() != user) throw ApiException("PROFILE_CHANGED", 409, null)
    }

    suspend fun resolveSeriesId(value: String, user: String): String {
        if (runCatching { UUID.fromString(value) }.isSuccess) return value
        val query = value.substringBefore('\u0001').trim()
        require(!query.isBlank())
        val path = "/profiles/$user/search?kind=series&q=" + URLEncoder.encode(query.take(100), "UTF-8")
        val items = fetchWithRetry(path, user).getJSONArray("items")
        // The untruncated query is compared against titles, case-insensitively. Anything other
        // than exactly one match is reported as 404.
        val matches = (0 until items.length()).map { items.getJSONObject(it) }.filter { item ->
            item.optString("title").trim().equals(query, ignoreCase = true)
        }
        if (matches.size != 1) throw ApiException("NOT_FOUND", 404, null)
        return matches.single().getString("id")
    }

    suspend fun handleApiAction(action: String, params: Map<String, String>, stream: ResponseStream) {
        val user = params["username"] ?: requireNotNull(profileProvider.currentProfile())
        ensureProfile(user)
        // "live" gives channel and "vod" gives movie; every other action, such as get_series_info,
        // gives series.
        val kind = if (action.contains("live")) "channel" else if (action.contains("vod")) "movie" else "series"
        if (action.endsWith("_categories")) {
            val categories = buildCategoryList(kind, user)
            writeText(stream, JSON_HEADERS)
            writeText(stream, categories.toString())
            return
        }
        if (action == "get_short_epg" || action == "get_simple_data_table") {
            val streamId = requireNotNull(params["stream_id"])
            // Parsing as a UUID throws for a malformed stream id before any fetch.
            UUID.fromString(streamId)
            val fullTable = action == "get_simple_data_table"
            val guide = fetchWithRetry("/profiles/$user/guide/$streamId" + (if (fullTable) "?days=7" else ""), user)
            val programs = guide.optJSONArray("programs") ?: JSONArray()
            val listings = JSONArray()
            // The full table allows up to 1000 entries. Otherwise the limit defaults to 6 and is
            // clamped to 1..12, so "50" gives 12 and "abc" gives 6.
            val limit = if (fullTable) 1000 else (params["limit"]?.toIntOrNull() ?: 6).coerceIn(1, 12)
            for (i in 0 until minOf(programs.length(), limit)) {
                val program = programs.getJSONObject(i)
                // Programs with unparseable times, or with a stop not after the start, are skipped
                // but still count toward the limit.
                val start = runCatching { Instant.parse(program.getString("startsAt")).epochSecond }.getOrNull() ?: continue
                val stop = runCatching { Instant.parse(program.getString("endsAt")).epochSecond }.getOrNull() ?: continue
                if (stop > start) {
                    listings.put(
                        JSONObject()
                            .put("title", Base64.getEncoder().encodeToString(program.optString("title").toByteArray(Charsets.UTF_8)))
                            .put("description", Base64.getEncoder().encodeToString(program.optString("description").toByteArray(Charsets.UTF_8)))
                            .put("start_timestamp", start)
                            .put("stop_timestamp", stop)
                    )
                }
            }
            writeText(stream, JSON_HEADERS)
            writeText(stream, JSONObject().put("epg_listings", listings).toString())
            return
        }
        // An empty action returns the fixed account description.
        if (action.isBlank()) {
            val body = JSONObject().put(
                "user_info",
                JSONObject().put("auth", 1).put("status", "Active")
                    .put("allowed_output_formats", JSONArray().put("ts").put("m3u8"))
            )
            writeText(stream, JSON_HEADERS)
            writeText(stream, body.toString())
            return
        }
        require(action in setOf("get_live_streams", "get_vod_streams", "get_series", "get_series_info"))
        val isSeriesInfo = action == "get_series_info"
        val seriesId = if (isSeriesInfo) resolveSeriesId(requireNotNull(params["series_id"]), user) else null

        if (!isSeriesInfo) {
            val loaded = synchronized(categoryIndex) { categoriesLoaded }
            // The && binds first. The index is reloaded when it was never loaded, or when no
            // backoff is active and no revision is stored for this user and kind.
            if (!loaded || System.currentTimeMillis() >= backoffUntil && revisions["$user/$kind"] == null) {
                val beforeRevision = fetchCatalogRevision(kind, user)
                loadCategoryIndex(user)
                ensureUnchanged(beforeRevision, fetchCatalogRevision(kind, user))
                if (beforeRevision != null) revisions["$user/$kind"] = beforeRevision
            }
        }
        if (!isSeriesInfo) {
            // Entries for other users are dropped. This kind's entries are then cleared, so a
            // listing that fails partway leaves none behind.
            cachedLists.keys.removeIf { !it.startsWith("$user/") }
            lastRevisions.keys.removeIf { !it.startsWith("$user/") }
            revisions.keys.removeIf { !it.startsWith("$user/") }
            lastRevisions.remove("$user/$kind")
            cachedLists.remove("$user/$kind")
        }

        val written = LinkedHashMap<String, String>()
        writeText(stream, JSON_HEADERS)
        writeText(stream, if (isSeriesInfo) "{\"episodes\":[" else "[")
        // The first-item flag is shared with the writer across all pages.
        val first = Ref.BooleanRef()
        first.element = true
        val feedKind = if (isSeriesInfo) "episode" else kind
        val writer = VodItemWriter(this, isSeriesInfo, written, params, kind, first, stream)
        val revision = syncFeed(feedKind, user, seriesId, writer)
        ensureProfile(user)
        writeText(stream, if (isSeriesInfo) "]}" else "]")
        // Only unfiltered lists are stored, together with the revision they were read at.
        if (!isSeriesInfo && params["category_id"] == null) {
            cachedLists["$user/$kind"] = written.toMap()
            if (revision != null) lastRevisions["$user/$kind"] = revision
        }
    }

    /**
     * Returns a 64-hex revision, or null while backoff is active. A 404 starts a 60-second
     * backoff; other errors propagate.
     */
    suspend fun fetchCatalogRevision(kind: String, user: String): String? {
        if (System.currentTimeMillis() < backoffUntil) { return null }

        return try {
            val response = fetchWithRetry("/profiles/$user/native-version?kind=$kind", user)
            val revision = response.getString("revision")
            if (!revision.matches(Regex("[a-f0-9]{64}"))) throw IllegalArgumentException("Invalid catalog revision")
            revision
        } catch (e: ApiException) {
            if (e.statusCode != 404) throw e
            // No revision endpoint for this profile: stop asking for a minute
            backoffUntil = System.currentTimeMillis() + 60000L; null
        }
    }

    suspend fun fetchWithRetry(path: String, user: String): JSONObject {
        var serverRetries = 0
        // Allows up to six attempts. Each 429 waits 1 s, 2 s, and so on. Gateway errors and I/O
        // failures share a budget of two retries, waiting 300 ms and then 600 ms. Any other status
        // is thrown at once.
        for (attempt in 0 until 6) {
            try {
                ensureProfile(user)
                val response = apiClient.fetch(path)
                ensureProfile(user)
                return response
            } catch (e: ApiException) {
                if (attempt == 5) throw e
                when (e.statusCode) {
                    429 -> retryDelay((attempt + 1L) * 1000L)
                    502, 503, 504 -> {
                        if (serverRetries == 2) throw e
                        serverRetries++
                        retryDelay(serverRetries * 300L)
                    }
                    else -> throw e
                }
            } catch (e: IOException) {
                if (attempt == 5 || serverRetries == 2) throw e
                serverRetries++
                retryDelay(serverRetries * 300L)
            }
            // After each failed attempt, the stage and kind are reported with the attempt number.
            // For example, "…/native-feed?kind=movie&after=x" gives "next-page/movie".
            val kindName = listOf("channel", "movie", "series", "episode").firstOrNull { path.contains("kind=$it") } ?: ""
            val stage = when {
                path.contains("/facets?") -> "facets"
                path == "/catalog/categories" -> "categories"
                path.contains("/native-feed?") -> if (path.contains("&after=")) "next-page" else "first-page"
                path.contains("/native-version?") -> "version"
                else -> "search"
            }
            attemptCounter("$stage/$kindName", attempt + 1)
        }
        error("Catalog retry exhausted")
    }

    companion object {
        /**
         * A complete HTTP/1.1 status line and headers, written before each JSON body.
         */
        private const val JSON_HEADERS =
            "HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nCache-Control: no-store\r\nConnection: close\r\n\r\n"

        @JvmStatic
        fun ensureUnchanged(expected: String?, actual: String?) {
            // Two nulls count as equal, so checks made during backoff pass.
            if (expected != actual) throw ApiException("CATALOG_CHANGED", 409, null)
        }

        @JvmStatic
        fun writeText(stream: OutputStream, text: String) {
            // Text is always written as UTF-8 bytes, matching the charset declared in the headers.
            stream.write(text.toByteArray(Charsets.UTF_8))
        }
    }
}
