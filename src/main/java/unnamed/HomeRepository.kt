/*
 * Builds a profile's home screen from the database, with one read-only connection per load.
 * loadHome runs the queries for continue-watching movies and episodes, recent and favourite
 * channels, and favourite and newest series. It then assembles the hero list in a fixed order, as
 * the HomeConfig flags allow, and wraps everything in a HomeData. Every query keeps only items
 * whose sourceId is linked to the profile in profile_sources, so most statements bind the profile
 * id twice. Row sizes come from the constants in the companion object.
 */
package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import tv.own.owntv.core.database.OwnTVDatabase
import tv.own.owntv.features.home.ContinueAction
import tv.own.owntv.features.home.ContinueKind

/**
 * What the home screen shows for one profile, read in one pass (HomeViewModel2.refreshHome puts it
 * into HomeUiState): the trending row with its language and season counts, the hero items, the
 * "Continue watching" movies and series, the recently watched and favourite channels, the
 * favourite and newest series, the home settings and the guide windows of the two channel rows.
 */
class HomeData(
    /** The "Now Trending" items (HomeUiState.trendingItems). */
    val rows: List<Any>,
    /** The trending row's preferred language (HomeUiState.trendingPreferredLanguage). */
    val headline: String,
    /** Seasons per trending series (HomeUiState.trendingSeasonCounts). */
    val rowLabels: Map<Any, Any>,
    val heroItems: List<HeroItem>,
    /** Movies in progress (HomeUiState.continueMovies). */
    val continueWatching: List<ContinueItem>,
    /** Series in progress, one entry (the last episode played) per series (HomeUiState.continueSeries). */
    val continueEpisodes: List<ContinueEpisode>,
    /** Recently watched live channels (HomeUiState.recentLive). */
    val recentlyAdded: List<CacheRequest>,
    /** Favourite live channels (HomeUiState.favoriteLive). */
    val movies: List<CacheRequest>,
    /** Favourite series (HomeUiState.favoriteSeries). */
    val series: List<Scope>,
    /** Series most recently added by the profile's sources (HomeUiState.newestSeries). */
    val channels: List<Scope>,
    /** The home settings (HomeUiState.config). */
    val stats: HomeConfig,
    /** Guide window of the recent channels row (HomeUiState.recentGuide). */
    val primarySection: GuideWindow,
    /** Guide window of the favourite channels row (HomeUiState.favoriteGuide). */
    val secondarySection: GuideWindow,
)

/**
 * Builds the home screen's rows from the database (watch_history, favorites, playback_progress
 * and the catalog tables), limited to the sources linked to the profile (profile_sources).
 */
class HomeRepository(private val database: OwnTVDatabase) {

    /**
     * Uses the default HomeConfig, which has every hero kind switched on and the HERO trending
     * style.
     */
    suspend fun loadHome(profileId: Long): HomeData = loadHome(profileId, HomeConfig())

    suspend fun loadHome(profileId: Long, config: HomeConfig): HomeData {
        // The time is read once, before the queries, so both channel rows get the same guide
        // window start.
        val now = System.currentTimeMillis()
        // Room's performSuspending takes the database, isReadOnly (true) and inTransaction
        // (false), and runs every query below on the one connection it hands to the block.
        return performSuspending(database, true, false) { connection ->
            val continueMovies = continueMovies(connection, profileId)
            val continueEpisodes = continueEpisodes(connection, profileId)
            val recentChannels = channels(connection, RECENT_CHANNELS, profileId)
            val favoriteChannels = channels(connection, FAVORITE_CHANNELS, profileId)
            val favoriteSeries = series(connection, FAVORITE_SERIES, profileId, true)
            // The favourite-series statement has three placeholders and the newest-series one has
            // two, so the last argument tells series() how to bind them.
            val newestSeries = series(connection, NEWEST_SERIES, profileId, false)

            // Heroes are added in this order: movies in progress at their saved position, then the
            // newest movies, then series in progress, then recent live channels.
            val heroes = ArrayList<HeroItem>()
            if (config.moviesHeroEnabled) {
                for ((movie, position) in continueMovies) heroes.add(HeroItem.MovieHero(movie, position))
                // Then the newest movies not already there, which start from the beginning.
                for (movie in newestMovies(connection, profileId)) {
                    // The cap bounds only this loop. Example: with 3 movies in progress and 10
                    // newest movies, 2 of them already in progress, 7 of the remaining 8 are added
                    // before the size reaches 10 and the loop stops.
                    if (heroes.size >= MAX_HEROES) break
                    // A movie that is already in progress is skipped so it isn't listed twice. A
                    // newly added movie gets position 0, so it starts from the beginning.
                    if (continueMovies.none { it.first.id == movie.id }) heroes.add(HeroItem.MovieHero(movie, 0L))
                }
            }
            if (config.seriesHeroEnabled) {
                for (entry in continueEpisodes) {
                    // If the series or episode row can't be found, the entry is skipped and the
                    // load still goes on.
                    val series = findSeries(connection, entry.seriesId) ?: continue
                    val episode = findEpisode(connection, entry.episodeId) ?: continue
                    heroes.add(HeroItem.SeriesHero(series, episode, entry.positionMs))
                }
            }
            if (config.liveHeroEnabled) {
                // Only the first three channels of the recent row become heroes, and that row is
                // ordered most recently watched first.
                for (channel in recentChannels.take(MAX_LIVE_HEROES)) heroes.add(HeroItem.LiveHero(channel))
            }

            // Both channel rows show the guide from now to three hours ahead.
            val guide = GuideWindow(now, now + GUIDE_SPAN_MS, now)
            // This method fills no trending row: it passes an empty list, the language "EN" and no
            // season counts. The same GuideWindow instance goes to both channel rows.
            HomeData(
                emptyList(),
                "EN",
                emptyMap(),
                heroes,
                continueMovies.map { (movie, position) ->
                    ContinueItem(
                        ContinueKind.MOVIE,
                        movie.name,
                        if (position > 0L) ContinueAction.RESUME else ContinueAction.PLAY,
                        movieId = movie.id,
                        positionMs = position,
                    )
                },
                continueEpisodes,
                recentChannels,
                favoriteChannels,
                favoriteSeries,
                newestSeries,
                config,
                guide,
                guide,
            )
        }
    }

    /** Movies with a saved position short of the end, last played first, with that position. */
    private fun continueMovies(connection: SQLiteConnection, profileId: Long): List<Pair<MovieEntry, Long>> =
        connection.prepare(
            "SELECT m.*, p.positionMs AS progressPositionMs FROM playback_progress p INNER JOIN movies m ON m.id = p.itemId " +
                "WHERE p.profileId = ? AND p.mediaType = 'MOVIE' AND p.positionMs > 0 " +
                "AND (p.durationMs <= 0 OR p.positionMs < p.durationMs * 95 / 100) " +
                "AND m.sourceId IN (SELECT sourceId FROM profile_sources WHERE profileId = ?) " +
                "ORDER BY p.updatedAt DESC LIMIT ?"
        ).use { st ->
            st.bindLong(1, profileId)
            // The first placeholder filters the progress rows by profile and the second limits the
            // movie to the profile's sources. The SQL keeps a movie while its position is below
            // 95% of its duration, or while the duration is unknown (0 or less). Example: for a
            // duration of 6,000,000 ms the cutoff is 5,700,000, so a position of 5,800,000 is left
            // out.
            st.bindLong(2, profileId)
            st.bindLong(3, ROW_LIMIT.toLong())
            val out = ArrayList<Pair<MovieEntry, Long>>()
            // The position is read under its alias, apart from the movie columns of m.*, while
            // ContentRows.movie reads the movie fields from the same row.
            while (st.step()) out.add(ContentRows.movie(st) to st.getLong(getColumnIndexOrThrow(st, "progressPositionMs")))
            out
        }

    /** The last episode in progress of each series, last played first. */
    private fun continueEpisodes(connection: SQLiteConnection, profileId: Long): List<ContinueEpisode> =
        connection.prepare(
            "SELECT e.id AS episodeId, e.seriesId AS seriesId, s.name AS seriesTitle, e.name AS episodeTitle, " +
                "e.seasonNumber AS seasonNumber, e.episodeNumber AS episodeNumber, p.positionMs AS positionMs, " +
                "p.durationMs AS durationMs, p.updatedAt AS updatedAt " +
                "FROM playback_progress p INNER JOIN episodes e ON e.id = p.itemId INNER JOIN series s ON s.id = e.seriesId " +
                "WHERE p.profileId = ? AND p.mediaType = 'EPISODE' AND p.positionMs > 0 " +
                "AND (p.durationMs <= 0 OR p.positionMs < p.durationMs * 95 / 100) " +
                "AND s.sourceId IN (SELECT sourceId FROM profile_sources WHERE profileId = ?) " +
                "ORDER BY p.updatedAt DESC"
        ).use { st ->
            st.bindLong(1, profileId)
            // The SQL has no LIMIT because rows are de-duplicated per series here, and a limit in
            // the query could count several episodes of one series.
            st.bindLong(2, profileId)
            val seen = HashSet<Long>()
            val out = ArrayList<ContinueEpisode>()
            // Rows arrive last played first, so the first row for each series is its latest
            // episode. Later rows for that series fail seen.add and are skipped. Example: rows
            // A-ep3, A-ep2, B-ep1 give A-ep3 and B-ep1. Reading stops once 20 series are
            // collected.
            while (st.step() && out.size < ROW_LIMIT) {
                val seriesId = st.getLong(getColumnIndexOrThrow(st, "seriesId"))
                if (!seen.add(seriesId)) continue
                // The episode title may be NULL and is then passed as null. Season and episode
                // numbers are read as longs and narrowed to Int.
                val titleIndex = getColumnIndexOrThrow(st, "episodeTitle")
                out.add(
                    ContinueEpisode(
                        st.getLong(getColumnIndexOrThrow(st, "episodeId")),
                        seriesId,
                        st.getText(getColumnIndexOrThrow(st, "seriesTitle")),
                        if (st.isNull(titleIndex)) null else st.getText(titleIndex),
                        st.getLong(getColumnIndexOrThrow(st, "seasonNumber")).toInt(),
                        st.getLong(getColumnIndexOrThrow(st, "episodeNumber")).toInt(),
                        st.getLong(getColumnIndexOrThrow(st, "positionMs")),
                        st.getLong(getColumnIndexOrThrow(st, "durationMs")),
                        st.getLong(getColumnIndexOrThrow(st, "updatedAt")),
                    )
                )
            }
            out
        }

    private fun newestMovies(connection: SQLiteConnection, profileId: Long): List<MovieEntry> =
        connection.prepare(
            "SELECT * FROM movies WHERE sourceId IN (SELECT sourceId FROM profile_sources WHERE profileId = ?) " +
                "ORDER BY addedAt DESC, id DESC LIMIT ?"
        ).use { st ->
            st.bindLong(1, profileId)
            // Fetches at most MAX_HEROES movies, newest addedAt first, with id breaking ties
            // between equal times.
            st.bindLong(2, MAX_HEROES.toLong())
            readAll(st, ContentRows::movie)
        }

    private fun channels(connection: SQLiteConnection, sql: String, profileId: Long): List<CacheRequest> =
        connection.prepare(sql).use { st ->
            st.bindLong(1, profileId)
            // Both channel queries take their placeholders in the same order: the profile for
            // watch_history or favorites, the profile for profile_sources, then the row limit.
            st.bindLong(2, profileId)
            st.bindLong(3, ROW_LIMIT.toLong())
            readAll(st, ContentRows::channel)
        }

    private fun series(connection: SQLiteConnection, sql: String, profileId: Long, favourites: Boolean): List<Scope> =
        connection.prepare(sql).use { st ->
            st.bindLong(1, profileId)
            if (favourites) {
                st.bindLong(2, profileId)
                st.bindLong(3, ROW_LIMIT.toLong())
            } else {
                st.bindLong(2, ROW_LIMIT.toLong())
            }
            readAll(st, ContentRows::series)
        }

    private fun findSeries(connection: SQLiteConnection, id: Long): Scope? =
        connection.prepare("SELECT * FROM series WHERE id = ? LIMIT 1").use { st ->
            st.bindLong(1, id)
            // Each lookup returns the first matching row, or null when the id has no row.
            if (st.step()) ContentRows.series(st) else null
        }

    private fun findEpisode(connection: SQLiteConnection, id: Long): EpisodeItem? =
        connection.prepare("SELECT * FROM episodes WHERE id = ? LIMIT 1").use { st ->
            st.bindLong(1, id)
            if (st.step()) ContentRows.episode(st) else null
        }

    /**
     * Steps the statement to its end and maps each row. The statement is closed by the caller's
     * use block.
     */
    private fun <T> readAll(st: SQLiteStatement, reader: (SQLiteStatement) -> T): List<T> {
        val out = ArrayList<T>()
        while (st.step()) out.add(reader(st))
        return out
    }

    private companion object {
        /**
         * The largest number of items in each row built here; the continue-episode row counts
         * distinct series.
         */
        const val ROW_LIMIT = 20
        const val MAX_HEROES = 10
        const val MAX_LIVE_HEROES = 3
        /**
         * Three hours in milliseconds: 3 × 60 × 60 × 1000 = 10,800,000.
         */
        const val GUIDE_SPAN_MS = 3L * 60 * 60 * 1000

        /**
         * Recently watched live channels, ordered by the time in watch_history, latest first.
         */
        const val RECENT_CHANNELS =
            "SELECT c.* FROM channels c INNER JOIN watch_history h ON h.itemId = c.id AND h.mediaType = 'LIVE' " +
                "WHERE h.profileId = ? AND c.sourceId IN (SELECT sourceId FROM profile_sources WHERE profileId = ?) " +
                "ORDER BY h.watchedAt DESC LIMIT ?"
        const val FAVORITE_CHANNELS =
            "SELECT c.* FROM channels c INNER JOIN favorites f ON f.itemId = c.id AND f.mediaType = 'LIVE' " +
                "WHERE f.profileId = ? AND c.sourceId IN (SELECT sourceId FROM profile_sources WHERE profileId = ?) " +
                "ORDER BY f.addedAt DESC LIMIT ?"
        /**
         * Favourite series, most recently favourited first, limited to the profile's sources.
         */
        const val FAVORITE_SERIES =
            "SELECT s.* FROM series s INNER JOIN favorites f ON f.itemId = s.id AND f.mediaType = 'SERIES' " +
                "WHERE f.profileId = ? AND s.sourceId IN (SELECT sourceId FROM profile_sources WHERE profileId = ?) " +
                "ORDER BY f.addedAt DESC LIMIT ?"
        /**
         * Has only two placeholders, the profile id and the limit, which is why series() binds it
         * with favourites false.
         */
        const val NEWEST_SERIES =
            "SELECT * FROM series WHERE sourceId IN (SELECT sourceId FROM profile_sources WHERE profileId = ?) " +
                "ORDER BY addedAt DESC, id DESC LIMIT ?"
    }
}
