/*
 * Serves a profile's home-screen sections and its text search over live channels, movies and
 * series, each limited to the source ids the profile allows for that media type. loadHomeSection
 * runs one fixed set of queries chosen by the intent's ordinal. searchAll builds SQL for each
 * type, matching through full-text tables or a LIKE fallback. It then drops results listed in the
 * watch state or in categories returned by fetchRecentItems, and applies aliases as new names.
 * Flows are read once with first(), so every result is a snapshot.
 */
package unnamed

import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.first
import tv.own.owntv.core.content.SearchIntent
import tv.own.owntv.core.model.MediaType

/**
 * The queries cast source, movieDao and seriesDao to LocalMediaSource, MovieDao and SeriesDao to
 * reach their Room database, so any other implementation throws ClassCastException when it is
 * used.
 */
class ContentSearchRepository(
    val source: SourceProvider,
    val recommender: RecommendationSource,
    val movieDao: MovieQueryProvider,
    val seriesDao: SeriesQueryProvider,
    val epgSource: EpgProvider,
    val mediaFlows: MediaFlowProvider
) {
    /**
     * Unusable profiles and negative ids get an empty result. Branches follow intent.ordinal, so
     * reordering SearchIntent's constants changes which section each intent loads; limit applies
     * to each list on its own.
     */
    suspend fun loadHomeSection(profileId: Long, profile: Profile, intent: SearchIntent, limit: Int = 40): SearchResult {
        if (profileId < 0 || !ProfileUtils.isUsable(profile)) return SearchResult()
        return when (intent.ordinal) {
            0 -> {
                // The live-source filter runs in memory on what itemsFor returned, so it can only
                // shrink that list; these hits carry no category name.
                val channels = (source as LocalMediaSource).itemsFor(limit, profileId).first()
                    .filter { profile.liveSourceIds().contains(it.sourceId) }
                    .map { ChannelHit(it, null) }
                // Skipping the query for an empty source list also avoids an empty IN () list,
                // which SQLite rejects.
                val movies = if (profile.movieSourceIds().isEmpty()) emptyList() else {
                    val sourceIds = profile.movieSourceIds()
                    val dao = movieDao as MovieDao
                    val builder = StringBuilder()
                    // Placeholders bind by position: profileId, then the source ids, then the
                    // limit; rows come newest watchedAt first.
                    builder.append("SELECT m.* FROM movies m INNER JOIN watch_history h ON h.itemId = m.id AND h.mediaType = 'MOVIE' WHERE h.profileId = ? AND m.sourceId IN (")
                    val size = sourceIds.size
                    // Appends one ? per id, e.g. three ids give ?,?,?, so the ids are bound rather
                    // than spliced into the SQL.
                    appendPlaceholders(builder, size)
                    val sql = builder.append(") ORDER BY h.watchedAt DESC LIMIT ").append("?").toString()
                    // Runs as a read-only Room call outside a transaction.
                    performSuspending(dao.db, true, false, ProfileMediaQuery(sql, profileId, sourceIds, size, limit, 0))
                }
                // The series query mirrors the movie one, with mediaType 'SERIES' and the series
                // source ids.
                val series = if (profile.seriesSourceIds().isEmpty()) emptyList() else {
                    val sourceIds = profile.seriesSourceIds()
                    val dao = seriesDao as SeriesDao
                    val builder = StringBuilder()
                    builder.append("SELECT s.* FROM series s INNER JOIN watch_history h ON h.itemId = s.id AND h.mediaType = 'SERIES' WHERE h.profileId = ? AND s.sourceId IN (")
                    val size = sourceIds.size
                    appendPlaceholders(builder, size)
                    val sql = builder.append(") ORDER BY h.watchedAt DESC LIMIT ").append("?").toString()
                    performSuspending(dao.db, true, false, ProfileMediaQuery(sql, profileId, sourceIds, size, limit, 2))
                }
                SearchResult(channels, movies, series)
            }
            1 -> {
                // Favorites that have not been watched yet
                val movies = if (profile.movieSourceIds().isEmpty()) emptyList() else {
                    val sourceIds = profile.movieSourceIds()
                    val dao = movieDao as MovieDao
                    val builder = StringBuilder()
                    // profileId is bound twice, once for favorites and once for watch_history,
                    // before the source ids; the LEFT JOIN plus h.itemId IS NULL keeps favorites
                    // with no watch row, newest addedAt first.
                    builder.append("SELECT m.* FROM movies m INNER JOIN favorites f ON f.itemId = m.id AND f.mediaType = 'MOVIE' AND f.profileId = ? LEFT JOIN watch_history h ON h.itemId = m.id AND h.mediaType = 'MOVIE' AND h.profileId = ? WHERE m.sourceId IN (")
                    val size = sourceIds.size
                    appendPlaceholders(builder, size)
                    val sql = builder.append(") AND h.itemId IS NULL ORDER BY f.addedAt DESC LIMIT ").append("?").toString()
                    performSuspending(dao.db, true, false, ProfileMediaQuery(sql, profileId, sourceIds, size, limit, 1))
                }
                val series = if (profile.seriesSourceIds().isEmpty()) emptyList() else {
                    val sourceIds = profile.seriesSourceIds()
                    val dao = seriesDao as SeriesDao
                    val builder = StringBuilder()
                    builder.append("SELECT s.* FROM series s INNER JOIN favorites f ON f.itemId = s.id AND f.mediaType = 'SERIES' AND f.profileId = ? LEFT JOIN watch_history h ON h.itemId = s.id AND h.mediaType = 'SERIES' AND h.profileId = ? WHERE s.sourceId IN (")
                    val size = sourceIds.size
                    appendPlaceholders(builder, size)
                    val sql = builder.append(") AND h.itemId IS NULL ORDER BY f.addedAt DESC LIMIT ").append("?").toString()
                    performSuspending(dao.db, true, false, ProfileMediaQuery(sql, profileId, sourceIds, size, limit, 3))
                }
                SearchResult(movies = movies, series = series)
            }
            // The flow observes the channels and favorites tables; first() takes the current rows
            // and stops collecting.
            2 -> {
                val favorites = createFlow(
                    (source as LocalMediaSource).db,
                    false,
                    arrayOf("channels", "favorites"),
                    ProfileChannelQuery(profileId, 1)
                ).first()
                // Filtering before take means up to limit allowed channels are returned even when
                // disallowed favorites come earlier.
                val channels = favorites.filter { profile.liveSourceIds().contains(it.sourceId) }.take(limit)
                SearchResult(channels = channels.map { ChannelHit(it, null) })
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * All three watch states and category sets load one after another before any search SQL runs.
     */
    suspend fun searchAll(profileId: Long, profile: Profile, query: String, limit: Int = 40): SearchResult {
        if (profileId < 0 || !ProfileUtils.isUsable(profile)) return SearchResult()
        // Full-text query built from the input's words: its runs of letters, digits and combining marks, as the index splits names; null when none remain
        val tokens = query.split("[^\\p{L}\\p{Nd}\\p{M}]+".toRegex()).map { it.filter { c -> c.isLetterOrDigit() || c.category.code[0] == 'M' } }.filter(String::isNotEmpty)
            .takeIf { it.isNotEmpty() }?.joinToString(" ") { "$it*" }
        val liveWatch = mediaFlows.flowFor(profileId, MediaType.LIVE).first()
        val movieWatch = mediaFlows.flowFor(profileId, MediaType.MOVIE).first()
        val seriesWatch = mediaFlows.flowFor(profileId, MediaType.SERIES).first()
        // A null remote item counts as not kids.
        val isKids = epgSource.remoteItemFor(profileId)?.isKids == true
        // These sets hold category ids; results in them are dropped below, while results without a
        // category are kept.
        val hiddenLive = fetchRecentItems(profile.liveSourceIds(), MediaType.LIVE, liveWatch, isKids)
        val hiddenMovies = fetchRecentItems(profile.movieSourceIds(), MediaType.MOVIE, movieWatch, isKids)
        val hiddenSeries = fetchRecentItems(profile.seriesSourceIds(), MediaType.SERIES, seriesWatch, isKids)

        // Channels join categories so each hit carries its category name.
        val channels = if (profile.liveSourceIds().isEmpty()) emptyList() else {
            val sourceIds = profile.liveSourceIds()
            val dao = source as LocalMediaSource
            val builder = StringBuilder()
            builder.append("SELECT c.*, cat.name AS categoryName FROM channels c LEFT JOIN categories cat ON c.categoryId = cat.id WHERE c.sourceId IN (")
            val size = sourceIds.size
            appendPlaceholders(builder, size)
            // Without usable tokens the raw query is matched with LIKE instead of the FTS index
            val results: List<ChannelHit> = if (tokens == null) {
                // The raw query is bound, not the tokens: "!!!" matches names containing "!!!",
                // and an empty query gives LIKE '%%', which matches every non-null name.
                val sql = builder.append(") AND c.name LIKE '%' || ").append("?")
                    .append(" || '%' ORDER BY c.name ASC LIMIT ").append("?").toString()
                performSuspending(dao.db, true, false, SourceSearchQuery(sql, sourceIds, size, query, limit, 1))
            } else {
                // Each token gets a trailing * for prefix matching: "Star  Wars!" splits into
                // Star, Wars and an empty piece that is dropped, giving "Star* Wars*". The FTS
                // rowids are compared with c.id.
                val sql = builder.append(") AND c.id IN (SELECT rowid FROM channels_fts WHERE channels_fts MATCH ")
                    .append("?").append(") ORDER BY c.name ASC LIMIT ").append("?").toString()
                performSuspending(dao.db, true, false, SourceSearchQuery(sql, sourceIds, size, tokens, limit, 0))
            }
            // Filtering follows the SQL LIMIT, so fewer than limit hits can come back even though
            // more rows match. The key is sourceId, a colon, then title, or name if title is null:
            // source 7 with name "News" and no title gives "7:News".
            results.filter { result ->
                val entry = result.entry
                val categoryId = entry.categoryId
                !liveWatch.keys.containsKey("${entry.sourceId}:${entry.title ?: entry.name}") &&
                    (categoryId == null || categoryId !in hiddenLive)
            }.map { result ->
                val entry = result.entry
                // The alias key matches the filter key and is built before the rename; the
                // category name is kept.
                val renamed = liveWatch.aliases["${entry.sourceId}:${entry.title ?: entry.name}"] as String?
                if (renamed != null) ChannelHit(entry.copy(name = renamed), result.categoryName) else result
            }
        }

        // Movies follow the channel path without the category join, using movieWatch and
        // hiddenMovies.
        val movies = if (profile.movieSourceIds().isEmpty()) emptyList() else {
            val sourceIds = profile.movieSourceIds()
            val dao = movieDao as MovieDao
            val builder = StringBuilder()
            builder.append("SELECT * FROM movies WHERE sourceId IN (")
            val size = sourceIds.size
            appendPlaceholders(builder, size)
            val results: List<MovieEntry> = if (tokens == null) {
                val sql = builder.append(") AND name LIKE '%' || ").append("?")
                    .append(" || '%' ORDER BY name ASC LIMIT ").append("?").toString()
                performSuspending(dao.db, true, false, SourceSearchQuery(sql, sourceIds, size, query, limit, 3))
            } else {
                val sql = builder.append(") AND id IN (SELECT rowid FROM movies_fts WHERE movies_fts MATCH ")
                    .append("?").append(") ORDER BY name ASC LIMIT ").append("?").toString()
                performSuspending(dao.db, true, false, SourceSearchQuery(sql, sourceIds, size, tokens, limit, 2))
            }
            results.filter { movie ->
                val categoryId = movie.categoryId
                !movieWatch.keys.containsKey("${movie.sourceId}:${movie.title ?: movie.name}") &&
                    (categoryId == null || categoryId !in hiddenMovies)
            }.map { movie ->
                val renamed = movieWatch.aliases["${movie.sourceId}:${movie.title ?: movie.name}"] as String?
                if (renamed != null) movie.copy(name = renamed) else movie
            }
        }

        // Series repeat it against series and series_fts with their own watch state and category
        // set.
        val series = if (profile.seriesSourceIds().isEmpty()) emptyList() else {
            val sourceIds = profile.seriesSourceIds()
            val dao = seriesDao as SeriesDao
            val builder = StringBuilder()
            builder.append("SELECT * FROM series WHERE sourceId IN (")
            val size = sourceIds.size
            appendPlaceholders(builder, size)
            val results: List<Scope> = if (tokens == null) {
                val sql = builder.append(") AND name LIKE '%' || ").append("?")
                    .append(" || '%' ORDER BY name ASC LIMIT ").append("?").toString()
                performSuspending(dao.db, true, false, SourceSearchQuery(sql, sourceIds, size, query, limit, 5))
            } else {
                val sql = builder.append(") AND id IN (SELECT rowid FROM series_fts WHERE series_fts MATCH ")
                    .append("?").append(") ORDER BY name ASC LIMIT ").append("?").toString()
                performSuspending(dao.db, true, false, SourceSearchQuery(sql, sourceIds, size, tokens, limit, 4))
            }
            results.filter { serie ->
                val categoryId = serie.categoryId
                !seriesWatch.keys.containsKey("${serie.sourceId}:${serie.title ?: serie.name}") &&
                    (categoryId == null || categoryId !in hiddenSeries)
            }.map { serie ->
                val renamed = seriesWatch.aliases["${serie.sourceId}:${serie.title ?: serie.name}"] as String?
                if (renamed != null) serie.copy(name = renamed) else serie
            }
        }

        // A media type with no allowed sources stays an empty list in the result.
        return SearchResult(channels, movies, series)
    }

    /**
     * Returns category ids for searchAll to exclude. With no watch ids and isKids false it returns
     * an empty set without querying the recommender. Otherwise ResultMerger combines the current
     * recommendation categories for these sources with watch.ids and isKids.
     */
    suspend fun fetchRecentItems(sourceIds: List<Long>, type: MediaType, watch: WatchState, isKids: Boolean): Set<Long> {
        if (watch.ids.isEmpty() && !isKids) return emptySet()
        val categories = recommender.recommendations(sourceIds, type).first()
        return ResultMerger.merge(categories, watch.ids, isKids)
    }
}
