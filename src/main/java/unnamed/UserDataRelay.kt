package unnamed

import android.util.Log
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.core.model.MediaType
import tv.own.owntv.core.model.SourceType

/**
 * The catalogue sync of one source (a singleton of the app module, ValueMapper case 11, built by
 * ProviderA(24)): fetches the live channels, movies and series of an Xtream server
 * ([XtreamApi]), an M3U playlist ([M3uSync]) or a Stalker portal ([PortalClient]) and replaces
 * the source's rows of each fetched type in `categories`, `provider_category_members`,
 * `channels`, `movies` and `series`, one transaction per type. A type whose fetch fails keeps its
 * old rows. Series episodes are fetched when a series is opened ([episodesOf]; a sync leaves episodesSyncedAt 0); those
 * stored move to the series' new row (an Xtream source's with the link of its account as it is now).
 */
class UserDataRelay(
    private val db: RoomDatabase,
    private val xtream: XtreamApi,
    private val http: HttpClient,
    private val restored: UserDataStore? = null,
) {
    private val portal = PortalClient(http)
    private val stalker = StalkerRepository(ApiJsonParser(http), portal)

    /**
     * Syncs [contentTypes] of [source] (only those that the source syncs and its kind offers).
     * [background]: an automatic refresh, which keeps a type's old rows when the provider answers
     * with no items at all. [progress] gets a [SyncRunning] as each type starts and ends. Gives
     * the result and the types that were stored.
     */
    suspend fun sync(
        source: Channel,
        contentTypes: CatalogState,
        background: Boolean,
        progress: CoroutineResumer,
    ): Pair<SyncResult, CatalogState> {
        val scope = contentTypes.forSource(source)
        val offered = supportedContentTypes(source)
        val types = buildList {
            if (scope.a && offered.a) add(MediaType.LIVE)
            if (scope.b && offered.b) add(MediaType.MOVIE)
            if (scope.c && offered.c) add(MediaType.SERIES)
        }
        if (types.isEmpty()) return SyncResult.Skipped to CatalogState(false, false, false)
        val items = ArrayList<SyncItem>()
        var added = 0
        var removed = 0
        var failed = 0
        var lastError: String? = null
        var live = false
        var movies = false
        var series = false
        // An M3U playlist is one download for all of its types.
        val playlist: List<M3uSync.Entry>? = if (source.type == SourceType.M3U) {
            try {
                downloadPlaylist(source)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w(TAG, "playlist download failed sourceId=${source.id}", e)
                return SyncResult.Error(e.message ?: e.javaClass.simpleName) to CatalogState(false, false, false)
            }
        } else {
            null
        }
        types.forEachIndexed { index, type ->
            progress.invoke(SyncRunning(type, index, types.size))
            try {
                val catalog = when (source.type) {
                    SourceType.XTREAM -> fetchXtream(source, type)
                    SourceType.M3U -> fromPlaylist(source, playlist.orEmpty(), type)
                    SourceType.STALKER -> fetchStalker(source, type)
                    else -> Catalog(emptyList(), emptyList())
                }
                if (background && catalog.rows.isEmpty()) {
                    items.add(SyncItem(type, 0, "empty answer, old rows kept"))
                } else {
                    removed += store(source.id, type, catalog)
                    if (type == MediaType.SERIES && source.type == SourceType.XTREAM) relinkEpisodes(source)
                    added += catalog.rows.size
                    items.add(SyncItem(type, catalog.rows.size))
                    when (type) {
                        MediaType.LIVE -> live = true
                        MediaType.MOVIE -> movies = true
                        else -> series = true
                    }
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w(TAG, "sync of $type failed sourceId=${source.id}", e)
                failed++
                lastError = e.message ?: e.javaClass.simpleName
                items.add(SyncItem(type, 0, lastError))
            }
        }
        progress.invoke(SyncRunning(types.last(), types.size, types.size))
        val stored = CatalogState(live, movies, series)
        // Every type failed: the sync failed; otherwise it succeeded with what it could store.
        if (failed == types.size) return SyncResult.Error(lastError) to stored
        markSynced(source.id, System.currentTimeMillis())
        return SyncResult.Success(items, SyncStats(added, 0, removed, failed)) to stored
    }

    /** One category of the provider: its id and name, in the provider's order. */
    class Category(@JvmField val remoteId: String, @JvmField val name: String)

    /** One item to store: the column values of its table, keyed by column name. */
    class Row(@JvmField val categoryRemoteId: String?, @JvmField val values: Map<String, Any?>)

    class Catalog(@JvmField val categories: List<Category>, @JvmField val rows: List<Row>)

    // ---- Xtream ----

    private suspend fun xtreamLoad(source: Channel, action: String): List<JSONObject> {
        @Suppress("UNCHECKED_CAST")
        return xtream.load(source, action) as List<JSONObject>
    }

    private suspend fun fetchXtream(source: Channel, type: MediaType): Catalog {
        val (catAction, listAction) = when (type) {
            MediaType.LIVE -> "get_live_categories" to "get_live_streams"
            MediaType.MOVIE -> "get_vod_categories" to "get_vod_streams"
            else -> "get_series_categories" to "get_series"
        }
        val categories = xtreamLoad(source, catAction).mapNotNull { c ->
            val id = c.optString("category_id").takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            Category(id, c.optString("category_name", id))
        }
        val live = streamPrefix(source, "live")
        val movie = streamPrefix(source, "movie")
        val now = System.currentTimeMillis()
        val rows = xtreamLoad(source, listAction).mapIndexedNotNull { i, o ->
            val name = o.text("name").takeIf { it.isNotBlank() } ?: return@mapIndexedNotNull null
            val category = o.optString("category_id").takeIf { it.isNotEmpty() }
            when (type) {
                MediaType.LIVE -> {
                    val id = o.optString("stream_id").takeIf { it.isNotEmpty() } ?: return@mapIndexedNotNull null
                    val ext = if (source.preferHls) "m3u8" else "ts"
                    Row(category, mapOf(
                        "remoteId" to id, "name" to name, "number" to o.optInt("num", i + 1),
                        "logoUrl" to o.text("stream_icon").ifEmpty { null },
                        "streamUrl" to "$live$id.$ext",
                        "epgChannelId" to o.text("epg_channel_id").ifEmpty { null },
                        "catchup" to (o.optInt("tv_archive", 0) != 0),
                        "catchupDays" to o.optInt("tv_archive_duration", 0),
                        "sortOrder" to i, "addedAt" to now,
                    ))
                }
                MediaType.MOVIE -> {
                    val id = o.optString("stream_id").takeIf { it.isNotEmpty() } ?: return@mapIndexedNotNull null
                    val ext = o.text("container_extension").ifEmpty { "mp4" }
                    Row(category, mapOf(
                        "remoteId" to id, "name" to name,
                        "posterUrl" to o.text("stream_icon").ifEmpty { null },
                        "rating" to o.optString("rating").toDoubleOrNull(),
                        "year" to o.optString("year").toIntOrNull()?.takeIf { it > 0 },
                        "streamUrl" to "$movie$id.$ext", "containerExt" to ext,
                        "addedAt" to (o.optString("added").toLongOrNull()?.times(1000L) ?: now),
                        "sortOrder" to i,
                    ))
                }
                else -> {
                    val id = o.optString("series_id").takeIf { it.isNotEmpty() } ?: return@mapIndexedNotNull null
                    Row(category, mapOf(
                        "remoteId" to id, "name" to name,
                        "posterUrl" to o.text("cover").ifEmpty { null },
                        "backdropUrl" to o.optJSONArray("backdrop_path")?.optString(0)?.ifEmpty { null },
                        "plot" to o.text("plot").ifEmpty { null },
                        "rating" to o.optString("rating").toDoubleOrNull(),
                        "year" to (o.optString("year").toIntOrNull() ?: o.optString("releaseDate").take(4).toIntOrNull()),
                        "addedAt" to ((o.optString("last_modified").toLongOrNull() ?: o.optString("added").toLongOrNull())?.times(1000L) ?: now),
                        "sortOrder" to i,
                    ))
                }
            }
        }
        return Catalog(categories, rows)
    }

    /**
     * The episodes of [series] in play order ([SeriesDao.episodesOf]). Those of an Xtream or Stalker series are fetched
     * first while none were since its last sync (episodesSyncedAt 0; [fetchEpisodes]); a failed fetch changes nothing.
     */
    suspend fun episodesOf(series: Scope, dao: SeriesDao): List<EpisodeItem> {
        val source = (db as OwnTVDatabase).sourceDao().findById(series.sourceId)
        if (series.episodesSyncedAt == 0L && series.remoteId != null && (source?.type == SourceType.XTREAM || source?.type == SourceType.STALKER)) {
            try {
                fetchEpisodes(source, series)
                // Rows of a restored backup that wait in UserDataStore's pending file for these episodes.
                restored?.relink(JSONArray(), false)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w(TAG, "episodes fetch failed seriesId=${series.id}", e)
            }
        }
        return dao.episodesOf(series.id)
    }

    /**
     * `get_series_info` of the series: its `episodes` (an object keyed by season, each a list; one list from the
     * account's catalog bridge) whose provider id the series doesn't hold yet are added (stored rows keep their ids,
     * so their progress and downloads stay, and take the link of the source's current account), and the series is
     * marked fetched, in one transaction. A Stalker series: [fetchStalkerEpisodes].
     */
    private suspend fun fetchEpisodes(source: Channel, series: Scope) {
        if (source.type == SourceType.STALKER) return fetchStalkerEpisodes(source, series)
        val info = xtreamLoad(source, "get_series_info&series_id=" + android.net.Uri.encode(series.remoteId)).firstOrNull()
            ?: throw java.io.IOException("get_series_info gave no answer")
        val seasons = when (val e = info.opt("episodes")) {
            is JSONArray -> listOf(null to e)
            is JSONObject -> e.keys().asSequence().mapNotNull { k -> e.optJSONArray(k)?.let { k to it } }.toList()
            else -> throw java.io.IOException("get_series_info gave no episodes")
        }
        val episodes = seasons.flatMap { (key, list) -> (0 until list.length()).mapNotNull { list.optJSONObject(it)?.let { o -> key to o } } }
        val prefix = streamPrefix(source, "series")
        performSuspending(db, false, true) { connection ->
            val known = connection.prepare("SELECT remoteId FROM episodes WHERE seriesId = ? AND remoteId IS NOT NULL").use { st ->
                st.bindLong(1, series.id)
                HashSet<String>().apply { while (st.step()) add(st.getText(0)) }
            }
            for ((season, o) in episodes) {
                val id = o.text("id").takeIf { it.isNotEmpty() } ?: continue
                val ext = o.text("container_extension").ifEmpty { "mp4" }
                val url = "$prefix$id.$ext"
                // A stored one keeps its row and takes the link of the source's account as it is now (a new password, a new container).
                if (!known.add(id)) {
                    exec(connection, "UPDATE episodes SET streamUrl = ?, containerExt = ? WHERE seriesId = ? AND remoteId = ?", url, ext, series.id, id)
                    continue
                }
                val more = o.optJSONObject("info")
                exec(
                    connection,
                    "INSERT INTO episodes (seriesId, seasonNumber, episodeNumber, name, plot, streamUrl, durationSecs, containerExt, remoteId) " +
                        "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    series.id, o.optInt("season", season?.toIntOrNull() ?: 0), o.optInt("episode_num", 0), o.text("title").ifEmpty { null },
                    more?.text("plot")?.ifEmpty { null } ?: o.text("plot").ifEmpty { null }, url,
                    more?.optInt("duration_secs", 0)?.takeIf { it > 0 }, ext, id,
                )
            }
            exec(connection, "UPDATE series SET episodesSyncedAt = ? WHERE id = ?", System.currentTimeMillis(), series.id)
        }
    }

    /**
     * The portal's seasons of the series (the first commit's `type=series&action=get_ordered_list&movie_id=` page by page,
     * read by its ResponseParser kind 6: a season's id, name, cmd, number and `series`, its episode numbers; an answer
     * without "js" fails). Each episode number of a season with a command is an episode that plays its season's command
     * (create_link with the episode number, [SeriesRepositoryImpl.resolveStreamUrl]); those whose season and number the
     * series doesn't hold yet are added, stored ones take the command as it is now, and the series is marked fetched,
     * in one transaction.
     */
    private suspend fun fetchStalkerEpisodes(source: Channel, series: Scope) {
        val mac = source.mac ?: throw IllegalStateException("No MAC address")
        val identity = DeviceIdentity(source.stalkerSerialNumber, source.stalkerDeviceId, source.stalkerDeviceId2, source.stalkerSignature)
        val api = PortalClient.apiUrl(source.url)
        val seasons = portal.withAuth(source.id, source.url, mac, source.userAgent, identity) { token ->
            val all = ArrayList<SeasonItem>()
            var page = 1
            while (page <= MAX_PAGES) {
                val url = "$api?type=series&action=get_ordered_list&movie_id=" + java.net.URLEncoder.encode(series.remoteId, "UTF-8") +
                    "&p=$page&JsHttpRequest=1-xml"
                @Suppress("UNCHECKED_CAST")
                val answer = stalker.api.request<PagedResult<SeasonItem>?>(url, mac, token, source.userAgent) { reader ->
                    stalker.api.responseParser(6)(reader) as PagedResult<SeasonItem>
                } ?: throw java.io.IOException("The portal gave no js answer")
                all += answer.items
                if (answer.items.isEmpty() || all.size >= answer.totalItems) break
                page++
            }
            all
        }
        performSuspending(db, false, true) { connection ->
            val known = connection.prepare("SELECT seasonNumber, episodeNumber FROM episodes WHERE seriesId = ?").use { st ->
                st.bindLong(1, series.id)
                HashSet<String>().apply { while (st.step()) add(st.getLong(0).toString() + ":" + st.getLong(1)) }
            }
            for (season in seasons) {
                val cmd = season.cmd ?: continue
                val number = season.seasonNumber ?: 0
                for (episode in season.episodes) {
                    if (!known.add("$number:$episode")) {
                        exec(connection, "UPDATE episodes SET streamUrl = ? WHERE seriesId = ? AND seasonNumber = ? AND episodeNumber = ?", cmd, series.id, number, episode)
                        continue
                    }
                    exec(connection, "INSERT INTO episodes (seriesId, seasonNumber, episodeNumber, streamUrl) VALUES (?, ?, ?, ?)", series.id, number, episode, cmd)
                }
            }
            exec(connection, "UPDATE series SET episodesSyncedAt = ? WHERE id = ?", System.currentTimeMillis(), series.id)
        }
    }

    /** The field's text, "" for a JSON null (org.json's optString gives it as "null"). */
    private fun JSONObject.text(key: String): String = if (isNull(key)) "" else optString(key)

    // ---- M3U ----

    private suspend fun downloadPlaylist(source: Channel): List<M3uSync.Entry> = withContext(Dispatchers.IO) {
        val builder = Request.Builder().url(source.url)
        source.userAgent?.takeUnless { it.isBlank() }?.let { builder.header("User-Agent", it) }
        val call = http.newCall(builder.build())
        val handle = coroutineContext[Job]?.invokeOnCompletion { if (it != null) call.cancel() }
        try {
            call.execute().use { response ->
                if (!response.isSuccessful) throw HttpStatusException(response.code, "HTTP ${response.code} for the playlist")
                val body = response.body?.takeUnless { it.source().exhausted() } ?: throw java.io.IOException("Empty playlist")
                M3uSync.parse(body.byteStream())
            }
        } finally {
            handle?.dispose()
        }
    }

    private fun fromPlaylist(source: Channel, entries: List<M3uSync.Entry>, type: MediaType): Catalog {
        val wanted = entries.filter { if (type == MediaType.LIVE) !it.isVod() else it.isVod() }
        val groups = LinkedHashMap<String, Category>()
        val now = System.currentTimeMillis()
        val rows = wanted.mapIndexed { i, e ->
            val group = e.attribute("group-title") ?: e.group
            if (group != null && group !in groups) groups[group] = Category(group, group)
            val headers = if (e.headers.isEmpty()) null else JSONObject(e.headers as Map<*, *>).toString()
            val name = e.title?.takeIf { it.isNotBlank() } ?: e.attribute("tvg-name") ?: e.url
            if (type == MediaType.LIVE) {
                Row(group, mapOf(
                    "remoteId" to (e.epgChannelId() ?: e.url), "name" to name,
                    "number" to (e.attribute("tvg-chno")?.toIntOrNull() ?: (i + 1)),
                    "logoUrl" to e.logoUrl(), "streamUrl" to e.url, "epgChannelId" to e.epgChannelId(),
                    "catchup" to (e.catchupDays() > 0 || e.attribute("catchup") != null), "catchupDays" to e.catchupDays(),
                    "sortOrder" to i, "httpHeaders" to headers, "addedAt" to now,
                ))
            } else {
                Row(group, mapOf(
                    "remoteId" to e.url, "name" to name, "posterUrl" to e.logoUrl(), "streamUrl" to e.url,
                    "durationSecs" to e.duration.takeIf { it > 0 },
                    "containerExt" to e.url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "").ifEmpty { null },
                    "sortOrder" to i, "httpHeaders" to headers, "addedAt" to now,
                ))
            }
        }
        return Catalog(groups.values.toList(), rows)
    }

    // ---- Stalker ----

    private suspend fun fetchStalker(source: Channel, type: MediaType): Catalog {
        val mac = source.mac ?: throw IllegalStateException("No MAC address")
        val identity = DeviceIdentity(source.stalkerSerialNumber, source.stalkerDeviceId, source.stalkerDeviceId2, source.stalkerSignature)
        val api = PortalClient.apiUrl(source.url)
        val kind = when (type) {
            MediaType.LIVE -> "itv"
            MediaType.MOVIE -> "vod"
            else -> "series"
        }
        val credentials = StalkerCredentials(source.id, source.url, mac, source.userAgent, identity)
        return portal.withAuth(source.id, source.url, mac, source.userAgent, identity) { token ->
            // The genres or categories through the first commit's CatalogRequest (ResponseParser kind 0).
            val session = StalkerSession(api, token)
            val request = CatalogRequest(stalker, credentials)
            val listed = when (type) {
                MediaType.LIVE -> request.fetchGenres(session)
                MediaType.MOVIE -> request.fetchVodCategories(session)
                else -> request.fetchSeriesCategories(session)
            }
            @Suppress("UNCHECKED_CAST")
            val categories = (listed as? List<PortalChannel>).orEmpty().mapNotNull { c ->
                val id = c.id.takeIf { it != "*" } ?: return@mapNotNull null
                Category(id, c.name ?: id)
            }
            val items = ArrayList<JSONObject>()
            if (type == MediaType.LIVE) {
                items += liveChannels(credentials, source, categories)
            } else {
                // Paged lists: max_page_items per page, total_items in all.
                var page = 1
                while (page <= MAX_PAGES) {
                    val answer = portal.get(
                        "$api?type=$kind&action=get_ordered_list&category=*&sortby=added&p=$page&JsHttpRequest=1-xml",
                        mac, source.userAgent, token,
                    )
                    val js = answer.optJSONObject("js")
                    val data = jsArray(answer)
                    items += data
                    val total = js?.optInt("total_items", 0) ?: 0
                    if (data.isEmpty() || items.size >= total) break
                    page++
                }
            }
            val now = System.currentTimeMillis()
            val rows = items.mapIndexedNotNull { i, o ->
                val id = o.optString("id").takeIf { it.isNotEmpty() } ?: return@mapIndexedNotNull null
                val name = o.text("name").takeIf { it.isNotBlank() } ?: return@mapIndexedNotNull null
                val cmd = o.optString("cmd").removePrefix("ffmpeg ").removePrefix("auto ").trim()
                // The movies and series come newest first (sortby=added): a later place is an earlier addedAt.
                when (type) {
                    MediaType.LIVE -> Row(o.optString("tv_genre_id").ifEmpty { null }, mapOf(
                        "remoteId" to id, "name" to name, "number" to o.optString("number").toIntOrNull().let { it ?: (i + 1) },
                        "logoUrl" to o.optString("logo").ifEmpty { null }, "streamUrl" to cmd.ifEmpty { id },
                        "epgChannelId" to o.optString("xmltv_id").ifEmpty { null },
                        "catchup" to (o.optInt("tv_archive", 0) != 0),
                        "catchupDays" to ((o.optInt("tv_archive_duration", 0) + 23) / 24),
                        "sortOrder" to i, "addedAt" to now,
                    ))
                    MediaType.MOVIE -> Row(o.optString("category_id").ifEmpty { null }, mapOf(
                        "remoteId" to id, "name" to name, "posterUrl" to o.text("screenshot_uri").ifEmpty { null },
                        "plot" to o.text("description").ifEmpty { null }, "year" to o.optString("year").toIntOrNull(),
                        "rating" to o.optString("rating_imdb").toDoubleOrNull(), "streamUrl" to cmd.ifEmpty { id },
                        "sortOrder" to i, "addedAt" to now - i,
                    ))
                    else -> Row(o.optString("category_id").ifEmpty { null }, mapOf(
                        "remoteId" to id, "name" to name, "posterUrl" to o.text("screenshot_uri").ifEmpty { null },
                        "plot" to o.text("description").ifEmpty { null }, "year" to o.optString("year").toIntOrNull(),
                        "rating" to o.optString("rating_imdb").toDoubleOrNull(), "sortOrder" to i, "addedAt" to now - i,
                    ))
                }
            }
            Catalog(categories, rows)
        }
    }

    /**
     * The portal's live channels through the first commit's ChannelSyncJob: the one
     * `get_all_channels` list, checked against the total that the first `get_ordered_list` page
     * declares, else paged genre by genre. Each channel comes back as the JSON fields the rows read
     * (a paged channel with its genre's id).
     */
    private suspend fun liveChannels(
        credentials: StalkerCredentials,
        source: Channel,
        genres: List<Category>,
    ): List<JSONObject> {
        val out = ArrayList<JSONObject>()
        val collect: (PortalChannel, String?) -> Unit = { c, genreId ->
            out += JSONObject().put("id", c.id).put("name", c.name).put("number", c.number as Any?).put("logo", c.logo)
                .put("cmd", c.cmd).put("xmltv_id", c.xmltvId).put("tv_archive", if (c.archive) 1 else 0)
                .put("tv_archive_duration", c.archiveHours).put("tv_genre_id", genreId ?: c.genreId)
        }
        val genreItems = genres.map { PortalChannel(it.remoteId, it.name, null, null, null, null, null, false, 0) }
        // Guesses (no file shows ChannelSyncJob's caller): the tag only prefixes its log lines, and
        // the failure list and the parameters go to PortalChannelSink, which reads neither.
        val failedGenres = AtomicInteger()
        ChannelSyncJob(
            stalker, credentials, "sourceId=${source.id}", genreItems, source, Ref.IntRef(), ArrayList<Any>(),
            emptyMap<Any, Any>(), coroutineContext, failedGenres,
        ).run(collect)
        // No list came and genre pages failed: the live fetch failed (its old rows stay), as a failed Xtream list does.
        if (out.isEmpty() && failedGenres.get() > 0) throw java.io.IOException("No channel list from the portal (${failedGenres.get()} genres failed)")
        return out
    }

    private fun jsArray(answer: JSONObject): List<JSONObject> {
        val js = answer.opt("js")
        val array: JSONArray? = when (js) {
            is JSONArray -> js
            is JSONObject -> js.optJSONArray("data")
            // A js that is text: no list, the fetch fails.
            is String -> throw java.io.IOException("The portal gave no JSON list")
            // No "js" (an error object such as {"error":"Authorization failed"}): the page failed, as a live page without one does.
            null, JSONObject.NULL -> throw java.io.IOException("The portal gave no js answer")
            else -> null
        }
        return if (array == null) emptyList() else (0 until array.length()).mapNotNull { array.optJSONObject(it) }
    }

    // ---- storing ----

    /** Replaces the source's rows and categories of [type] in one transaction; gives the old row count. */
    private suspend fun store(sourceId: Long, type: MediaType, catalog: Catalog): Int =
        performSuspending(db, false, true) { connection ->
            val table = tableOf(type)
            val old = count(connection, "SELECT COUNT(*) FROM $table WHERE sourceId = ?", sourceId)
            // The old rows (ids up to this one) go after the new ones are in, so that episodes can move over.
            val last = connection.prepare("SELECT COALESCE(MAX(id), 0) FROM $table").use { st -> st.step(); st.getLong(0) }
            exec(connection, "DELETE FROM categories WHERE sourceId = ? AND mediaType = ?", sourceId, type.name)
            exec(connection, "DELETE FROM provider_category_members WHERE sourceId = ? AND mediaType = ?", sourceId, type.name)
            val categoryIds = HashMap<String, Long>()
            catalog.categories.forEachIndexed { i, c ->
                exec(
                    connection,
                    "INSERT INTO categories (sourceId, mediaType, remoteId, name, sortOrder) VALUES (?, ?, ?, ?, ?)",
                    sourceId, type.name, c.remoteId, c.name, i,
                )
                categoryIds[c.remoteId] = connection.prepare("SELECT last_insert_rowid()").use { st -> st.step(); st.getLong(0) }
            }
            // One prepared statement per column set (the rows of a type share theirs).
            val statements = HashMap<List<String>, SQLiteStatement>()
            try {
                for (row in catalog.rows) {
                    val values = LinkedHashMap<String, Any?>(row.values)
                    values["sourceId"] = sourceId
                    values["categoryId"] = row.categoryRemoteId?.let { categoryIds[it] }
                    if (type != MediaType.LIVE && type != MediaType.SERIES) values.putIfAbsent("streamUrl", "")
                    val columns = values.keys.toList()
                    val st = statements.getOrPut(columns) {
                        connection.prepare(
                            "INSERT INTO $table (" + columns.joinToString(", ") + ") VALUES (" +
                                ContentRows.placeholders(columns.size) + ")"
                        )
                    }
                    st.reset()
                    st.clearBindings()
                    columns.forEachIndexed { i, c -> ContentRows.bindValue(st, i + 1, values[c]) }
                    st.step()
                }
            } finally {
                statements.values.forEach { it.close() }
            }
            // A series' episodes (fetched when it is opened) move to its new row of the same provider id (of these, the
            // one of the same name first, as the user data relinks) instead of going with the old row, so their
            // progress, history and favourites keep pointing at them.
            if (type == MediaType.SERIES) exec(
                connection,
                "UPDATE episodes SET seriesId = COALESCE((SELECT n.id FROM series o JOIN series n ON n.sourceId = o.sourceId " +
                    "AND n.remoteId = o.remoteId AND n.id > ? WHERE o.id = episodes.seriesId ORDER BY n.name = o.name DESC LIMIT 1), seriesId) " +
                    "WHERE seriesId IN (SELECT id FROM series WHERE sourceId = ? AND id <= ?)",
                last, sourceId, last,
            )
            // So does a movie's download (DownloadManager finds the movie's source, a portal's link, by it); failing the
            // provider id (a playlist film's link with a new token), to the one of the same name, as the user data relinks.
            if (type == MediaType.MOVIE) exec(
                connection,
                "UPDATE downloads SET mediaId = COALESCE((SELECT n.id FROM movies o JOIN movies n ON n.sourceId = o.sourceId " +
                    "AND n.remoteId = o.remoteId AND n.id > ? WHERE o.id = downloads.mediaId ORDER BY n.name = o.name DESC LIMIT 1), " +
                    "(SELECT n.id FROM movies o JOIN movies n ON n.sourceId = o.sourceId AND n.name = o.name AND n.id > ? WHERE o.id = downloads.mediaId LIMIT 1), mediaId) " +
                    "WHERE mediaType = ? AND mediaId IN (SELECT id FROM movies WHERE sourceId = ? AND id <= ?)",
                last, last, MediaType.MOVIE.name, sourceId, last,
            )
            exec(connection, "DELETE FROM $table WHERE sourceId = ? AND id <= ?", sourceId, last)
            old
        }

    /**
     * The stored episodes of an Xtream [source] take the link of its account as it is now (a new password or address), as a
     * fetch gives them ([fetchEpisodes]): the readers that don't fetch (Home's hero, a download's Retry) play them.
     */
    private suspend fun relinkEpisodes(source: Channel) {
        val prefix = streamPrefix(source, "series")
        performSuspending(db, false, true) { connection ->
            exec(
                connection,
                "UPDATE episodes SET streamUrl = ? || remoteId || '.' || COALESCE(containerExt, 'mp4') " +
                    "WHERE remoteId IS NOT NULL AND seriesId IN (SELECT id FROM series WHERE sourceId = ?)",
                prefix, source.id,
            )
        }
    }

    /**
     * The start of an Xtream [source]'s stream URLs of [kind] (live, movie, series): base, kind, user, password and a
     * slash; the credentials are escaped as path segments (a space, '/', '#' or '%' in them).
     */
    private fun streamPrefix(source: Channel, kind: String): String =
        XtreamApi.playerApiUrl(source.url, "", "", null).substringBefore("/player_api.php") + "/" + kind + "/" +
            android.net.Uri.encode(source.username.orEmpty()) + "/" + android.net.Uri.encode(source.password.orEmpty()) + "/"

    private suspend fun markSynced(sourceId: Long, at: Long) {
        performSuspending(db, false, true) { connection ->
            exec(connection, "UPDATE sources SET lastSyncAt = ? WHERE id = ?", at, sourceId)
        }
    }

    private fun exec(connection: SQLiteConnection, sql: String, vararg args: Any?) {
        connection.prepare(sql).use { st ->
            args.forEachIndexed { i, v -> ContentRows.bindValue(st, i + 1, v) }
            st.step()
        }
    }

    private fun count(connection: SQLiteConnection, sql: String, vararg args: Any?): Int =
        connection.prepare(sql).use { st ->
            args.forEachIndexed { i, v -> ContentRows.bindValue(st, i + 1, v) }
            if (st.step()) st.getLong(0).toInt() else 0
        }

    companion object {
        private const val TAG = "CatalogSync"
        private const val MAX_PAGES = 500

        fun tableOf(type: MediaType): String = when (type) {
            MediaType.LIVE -> "channels"
            MediaType.MOVIE -> "movies"
            MediaType.SERIES -> "series"
            MediaType.EPISODE -> "episodes"
        }
    }
}
