/*
 * Robolectric tests that sync catalogue sources through `SyncManager` against small `HttpServer`
 * instances on the loopback address, then check that user rows (favorites, playback_progress,
 * watch_history) and settings follow the catalogue rows a re-sync re-creates. Most cases share one
 * pattern: clear the tables they read, store a source, sync once, attach user data to the new
 * rows, change what the server answers, sync again, and read the outcome back through `one`. The
 * servers read their answer from a one-element array at each request, so a test can swap the
 * answer between the two syncs. The database comes from `koin` and outlives each case, which is
 * why cases clear tables or delete their fixed-id rows in `finally`.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static tv.own.owntv.AppKoin.koin;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.model.HlsSupport;
import tv.own.owntv.core.model.SourceType;
import tv.own.owntv.core.settings.PlaylistAutoRefresh;
import tv.own.owntv.core.settings.SettingsRepository;

/** Job 3: a re-sync of an Xtream source keeps the favourite and the progress of the re-synced item (and of its episodes). */
@RunWith(RobolectricTestRunner.class)
public class SourceResyncTest {
    /**
     * Runs a query that must give at least one row and returns the first column of its first row
     * as a long.
     */
    private static long one(SupportSQLiteDatabase db, String sql) {
        try (Cursor c = db.query(sql)) {
            // The SQL text is the failure message, so a query that matched nothing names itself in
            // the report.
            assertTrue(sql, c.moveToFirst());
            return c.getLong(0);
        }
    }

    /** A started Xtream player API on 127.0.0.1 that answers {@code action} with {@code json} and every other request with []. */
    public static HttpServer xtreamServer(String action, String json) throws java.io.IOException {
        // Wraps `json` in a fresh array that the caller never holds, so this server's answer stays
        // fixed for its whole life.
        return xtreamServer(action, new String[] {json});
    }

    /** The same, answering {@code action} with what {@code json[0]} holds at each request. */
    static HttpServer xtreamServer(String action, String[] json) throws java.io.IOException {
        // Port 0 lets the system pick a free port, which callers read back through
        // `getAddress().getPort()`; a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/player_api.php", exchange -> {
            // Only a query ending in exactly `action=<action>` gets the answer, so a request that
            // carries further parameters after the action is answered with `[]`; `json[0]` is read
            // per request, which is what lets a test change the answer between syncs.
            String body = exchange.getRequestURI().getRawQuery().endsWith("action=" + action) ? json[0] : "[]";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent as Content-Length, so the client reads a fixed-length
            // body.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    /** Serves /list.m3u: two channels, "One HD" and "One SD", that share the tvg-id "one.uk". */
    static HttpServer oneTvgIdPlaylistServer() throws java.io.IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/list.m3u", exchange -> {
            // Two entries that differ only in name and URL, both tagged "one.uk", so a re-sync can
            // tell them apart only by name.
            byte[] bytes = ("#EXTM3U\n#EXTINF:-1 tvg-id=\"one.uk\",One HD\nhttp://127.0.0.1/1.ts\n"
                    + "#EXTINF:-1 tvg-id=\"one.uk\",One SD\nhttp://127.0.0.1/2.ts\n").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    /** Serves /list.m3u with what {@code body[0]} holds at each request. */
    static HttpServer playlistServer(String[] body) throws java.io.IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/list.m3u", exchange -> {
            byte[] bytes = body[0].getBytes(StandardCharsets.UTF_8);
            // With `HttpServer`, a length of 0 would mean chunked encoding, while -1 means no
            // body, so an empty answer is sent as a response that has no body at all.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    /** A manual re-sync of an M3U source whose playlist URL answers {@code answer} with HTTP 200; gives "channels=… favourites=…" after it. */
    private static String resyncPlaylistAnswering(String answer) throws Exception {
        // The first answer: channels Alpha and Beta. The test replaces it before the second sync.
        String[] body = {"#EXTM3U\n#EXTINF:-1 tvg-id=\"a\",Alpha\nhttp://127.0.0.1/a.ts\n#EXTINF:-1 tvg-id=\"b\",Beta\nhttp://127.0.0.1/b.ts\n"};
        HttpServer server = playlistServer(body);
        try {
            SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
            // The rows are deleted one table at a time, each listed before the table its rows
            // refer to (favourites before channels, profile links before sources), so the counts
            // below see only this case's rows.
            for (String table : new String[] {"favorites", "channels", "profile_sources", "sources"}) {
                db.execSQL("DELETE FROM " + table);
            }
            db.execSQL("INSERT INTO sources (name, type, url) VALUES ('Tv', 'M3U', ?)",
                    new Object[] {"http://127.0.0.1:" + server.getAddress().getPort() + "/list.m3u"});
            // After the clear, the row just inserted is the only source, so `MAX(id)` is its id.
            long id = one(db, "SELECT MAX(id) FROM sources");
            SyncManager sync = koin(SyncManager.class);
            // `performSync` is a suspend function. `runBlocking` holds the test thread until the
            // first sync, which parses the two-channel playlist, has finished.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(id), c));
            // The favourite goes to Alpha's row as the first sync stored it, for profile 1.
            db.execSQL("INSERT INTO favorites (profileId, mediaType, itemId, addedAt) VALUES (1, 'LIVE', ?, 10)",
                    new Object[] {one(db, "SELECT id FROM channels WHERE name = 'Alpha'")});

            // The handler reads `body[0]` at each request, so the second sync fetches the new
            // answer.
            body[0] = answer;
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(id), c));
            // Both counts are taken after the second sync. The favourite is counted through a join
            // on the channel's current id, so it counts only if it still points at a channel named
            // Alpha.
            return "channels=" + one(db, "SELECT COUNT(*) FROM channels WHERE sourceId = " + id + " AND name IN ('Alpha', 'Beta')")
                    + " favourites=" + one(db, "SELECT COUNT(*) FROM favorites f JOIN channels c ON c.id = f.itemId WHERE c.name = 'Alpha'");
        } finally {
            server.stop(0);
        }
    }

    /** A login page in place of the playlist (its links are no channels) fails the re-sync: the channels and their favourite stay. */
    @Test(timeout = 120_000)
    public void manualResyncWhosePlaylistIsAnHtmlPageKeepsTheChannels() throws Exception {
        // Expects both channels and Alpha's favourite to be as they were before the failed
        // re-sync.
        assertEquals("channels=2 favourites=1", resyncPlaylistAnswering(
                "<!DOCTYPE html>\n<html><body>Please log in\n<a href=\"https://portal.example/login\">Log in</a>\n</body></html>\n"));
    }

    /** An empty body in place of the playlist is the "Empty playlist" failure: the channels and their favourite stay. */
    @Test(timeout = 120_000)
    public void manualResyncWhosePlaylistIsEmptyKeepsTheChannels() throws Exception {
        // An empty answer is sent as a response with no body (see `playlistServer`).
        assertEquals("channels=2 favourites=1", resyncPlaylistAnswering(""));
    }

    /**
     * The source form's edit stores the source as a new row: the source picked in Settings and the playlist's
     * auto-refresh follow it there (they stayed on the removed row: the picker marked none, and the auto-refresh
     * went back to its default).
     */
    @Test(timeout = 120_000)
    public void anEditedSourceKeepsItsPickAndAutoRefreshOnItsNewRow() throws Exception {
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        SettingsRepository settings = koin(SettingsRepository.class);
        // A fixed id lets the settings below be keyed to the row before it is edited.
        db.execSQL("INSERT INTO sources (id, name, type, url) VALUES (9574, 'Box', 'M3U', 'http://127.0.0.1:1/box.m3u')");
        // The active playlist and the auto-refresh mode are set on the old id; the assertions
        // check that both now sit under the new row's id.
        settings.setActivePlaylistId(9574L);
        settings.setPlaylistAutoRefresh(9574L, new PlaylistRefreshSetting(PlaylistAutoRefresh.OFF, 0));
        // The source as it stood before the edit, id 9574 with its name, type and URL, passed as
        // the value being edited.
        Channel edited = new Channel(9574L, "Box", SourceType.M3U, "http://127.0.0.1:1/box.m3u", null, null,
                null, null, null, null, null, null, null, true, true, true, HlsSupport.UNKNOWN, false, 0, null, null, 0, 0L, null);
        // Runs the form's save coroutine directly with the new name "Box Two". `c` is cast to a
        // raw `Continuation` so the Java lambda can call `invoke`.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> new SourceCreateCoroutine(
                new Analytics(RuntimeEnvironment.getApplication()), edited, "Box Two", lz5.l("Box Two"), null, 1).invoke(s, (kotlin.coroutines.Continuation) c));
        // The edit leaves a row under the new name, and its id is what the settings must now point
        // at.
        long id = one(db, "SELECT id FROM sources WHERE name = 'Box Two'");
        try {
            // Runs the main-thread tasks the edit posted, so the settings are read after they have
            // been moved.
            ShadowLooper.idleMainLooper();
            // `first` takes the flow's current value, which must now be the new row's id.
            assertEquals(id, (long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> FlowKt.first(settings.getActivePlaylistId(), c)));
            Map<Long, PlaylistRefreshSetting> modes = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (s, c) -> FlowKt.first(settings.playlistAutoRefresh(), c));
            // The whole map is the failure message. The null check lets a missing entry fail as an
            // assertion that shows the map, not as a `NullPointerException`.
            assertEquals(String.valueOf(modes), PlaylistAutoRefresh.OFF, modes.get(id) == null ? null : modes.get(id).mode);
        } finally {
            // Clears both ids' modes and the active pick, so later cases start from the defaults
            // again.
            settings.setPlaylistAutoRefresh(9574L, null);
            settings.setPlaylistAutoRefresh(id, null);
            settings.setActivePlaylistId(-1L);
            // Deletes the old row and the new one together by id.
            db.execSQL("DELETE FROM sources WHERE id IN (9574, ?)", new Object[] {id});
        }
    }

    @Test(timeout = 120_000)
    public void resyncKeepsFavouriteAndProgressOnTheNewRow() throws Exception {
        // The only film is stream 7 with extension mkv; every other action is answered with `[]`.
        HttpServer server = xtreamServer("get_vod_streams", "[{\"stream_id\":7,\"name\":\"Film\",\"container_extension\":\"mkv\"}]");
        try {
            SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            SyncManager sync = koin(SyncManager.class);
            // Clears the listed tables, stores the source "Home" and syncs it once.
            long id = syncedHomeSource(db, server, sync, "favorites", "playback_progress", "movies", "profile_sources", "sources");
            // The state is the failure message, so a failed first sync reports why.
            assertTrue(String.valueOf(sync.getState().getValue()), sync.getState().getValue() instanceof SyncSuccessState);
            long first = one(db, "SELECT id FROM movies WHERE sourceId = " + id + " AND remoteId = '7'");
            // The film's link is built from the server base, the source's user name u, its
            // password p, the stream id and the extension.
            assertTrue(one(db, "SELECT COUNT(*) FROM movies WHERE streamUrl = '" + base + "/movie/u/p/7.mkv'") == 1);
            // Favourite and progress (60000 of 120000 ms) are tied to the first row's id.
            db.execSQL("INSERT INTO favorites (profileId, mediaType, itemId, addedAt) VALUES (1, 'MOVIE', ?, 10)", new Object[] {first});
            db.execSQL("INSERT INTO playback_progress (profileId, mediaType, itemId, positionMs, durationMs, updatedAt) "
                    + "VALUES (1, 'MOVIE', ?, 60000, 120000, 10)", new Object[] {first});

            // A second sync with the same answer.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(id), c));
            assertTrue(String.valueOf(sync.getState().getValue()), sync.getState().getValue() instanceof SyncSuccessState);
            long second = one(db, "SELECT id FROM movies WHERE sourceId = " + id + " AND remoteId = '7'");
            // The re-sync must have re-created the film under a new id; otherwise the checks below
            // would pass without anything being moved.
            assertNotEquals(first, second);
            assertEquals(second, one(db, "SELECT itemId FROM favorites WHERE profileId = 1 AND mediaType = 'MOVIE'"));
            assertEquals(second, one(db, "SELECT itemId FROM playback_progress WHERE profileId = 1 AND mediaType = 'MOVIE'"));
            // The position itself carries over, not only the row it points at.
            assertEquals(60000L, one(db, "SELECT positionMs FROM playback_progress WHERE itemId = " + second));
            // Exactly one favourite: it was moved, not copied.
            assertEquals(1L, one(db, "SELECT COUNT(*) FROM favorites"));
        } finally {
            server.stop(0);
        }
    }

    @Test(timeout = 120_000)
    public void resyncKeepsTheEpisodeThatProgressAndHistoryPointAt() throws Exception {
        // One series, remote id 9; its episodes are inserted by hand below.
        HttpServer server = xtreamServer("get_series", "[{\"series_id\":9,\"name\":\"Show\"}]");
        try {
            SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
            SyncManager sync = koin(SyncManager.class);
            // `watch_history` and `episodes` are cleared too, because this case fills them.
            long id = syncedHomeSource(db, server, sync, "watch_history", "playback_progress", "episodes", "series", "profile_sources", "sources");
            long series = one(db, "SELECT id FROM series WHERE sourceId = " + id + " AND remoteId = '9'");
            // The episode as opening the series stores it, watched half-way.
            db.execSQL("INSERT INTO episodes (seriesId, seasonNumber, episodeNumber, name, streamUrl, remoteId) "
                    + "VALUES (?, 1, 1, 'Pilot', 'http://e/1.mkv', '901')", new Object[] {series});
            // The only episode of that series, so its id is read without further filtering.
            long episode = one(db, "SELECT id FROM episodes WHERE seriesId = " + series);
            db.execSQL("INSERT INTO playback_progress (profileId, mediaType, itemId, positionMs, durationMs, updatedAt) "
                    + "VALUES (1, 'EPISODE', ?, 30000, 60000, 10)", new Object[] {episode});
            db.execSQL("INSERT INTO watch_history (profileId, mediaType, itemId, watchedAt) VALUES (1, 'EPISODE', ?, 10)",
                    new Object[] {episode});

            // The second sync re-creates the series; the episode must follow it.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(id), c));
            assertTrue(String.valueOf(sync.getState().getValue()), sync.getState().getValue() instanceof SyncSuccessState);
            long resynced = one(db, "SELECT id FROM series WHERE sourceId = " + id + " AND remoteId = '9'");
            // The series has a new id, so the episode's `seriesId` has to be re-pointed for the
            // join below to find it.
            assertNotEquals(series, resynced);
            // The episode stays on the series' new row, and its progress and history still point at it.
            String on = " JOIN episodes e ON e.id = x.itemId WHERE x.mediaType = 'EPISODE' AND e.seriesId = " + resynced;
            // COALESCE gives -1 when no progress row joins, so a lost row is not confused with
            // position 0. "dangling" counts episode progress rows whose item no longer exists.
            assertEquals("episodes=1 progress=30000 history=1 dangling=0",
                    "episodes=" + one(db, "SELECT COUNT(*) FROM episodes WHERE seriesId = " + resynced)
                    + " progress=" + one(db, "SELECT COALESCE(MAX(x.positionMs), -1) FROM playback_progress x" + on)
                    + " history=" + one(db, "SELECT COUNT(*) FROM watch_history x" + on)
                    + " dangling=" + one(db, "SELECT COUNT(*) FROM playback_progress WHERE mediaType = 'EPISODE' "
                            + "AND itemId NOT IN (SELECT id FROM episodes)"));
        } finally {
            server.stop(0);
        }
    }

    /**
     * An Xtream series' episode fetched with the password p and watched half-way; the source's password becomes p2 (p is
     * answered 401) and it re-syncs: Home's series hero plays the episode at the new link (it kept p's, as did a download's
     * Retry, until the series was opened again).
     */
    @Test(timeout = 120_000)
    public void aResyncedSourcesWatchedEpisodeTakesItsNewPasswordOnHomesHero() throws Exception {
        // The password the server accepts, kept in an array so the handler reads the current value
        // at each request.
        String[] password = {"p"};
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/player_api.php", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            // Three answers by query ending: the series list, series 77's info with episode 5 in
            // season 1, and `[]` for anything else.
            byte[] bytes = (query.endsWith("action=get_series") ? "[{\"series_id\":\"77\",\"name\":\"Echo\"}]"
                    : query.endsWith("action=get_series_info&series_id=77")
                            ? "{\"episodes\":{\"1\":[{\"id\":\"5\",\"episode_num\":1,\"container_extension\":\"mkv\"}]}}"
                            : "[]").getBytes(StandardCharsets.UTF_8);
            // The password must be followed by another parameter. With `password[0]` set to "p2",
            // a query carrying `&password=p&` does not match, and the reverse also holds.
            boolean known = query.contains("&password=" + password[0] + "&");
            // An unknown password is answered with 401 and no body (-1).
            exchange.sendResponseHeaders(known ? 200 : 401, known ? bytes.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(known ? bytes : new byte[0]);
            }
        });
        server.start();
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        SeriesDao dao = koin(OwnTVDatabase.class).seriesDao();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // Fixed ids 9660 and 9662, which `finally` deletes one by one, because this case
            // clears no tables.
            db.execSQL("INSERT INTO profiles (id, name) VALUES (9660, 'Hero')");
            db.execSQL("INSERT INTO sources (id, name, type, url, username, password) VALUES (9662, 'Echoes', 'XTREAM', ?, 'u', 'p')", new Object[] {url});
            db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (9660, 9662)");
            // The first sync, with password p, stores series 77.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> koin(SyncManager.class).performSync(Collections.singleton(9662L), c));
            // Looks up the stored series by source 9662 and remote id "77".
            Scope series = (Scope) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> dao.findScope(9662L, "77", c));
            // Loads the series' episodes through the `get_series_info` answer, so the INSERT below
            // has an episode row to select.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> koin(UserDataRelay.class).episodesOf(series, dao, c));
            // Half-way progress (300000 of 600000 ms) for profile 9660 on each episode of the
            // series.
            db.execSQL("INSERT INTO playback_progress (profileId, mediaType, itemId, positionMs, durationMs, updatedAt) "
                    + "SELECT 9660, 'EPISODE', id, 300000, 600000, 10 FROM episodes WHERE seriesId = " + series.id);

            // From here the server answers only p2; requests that still carry p get 401.
            password[0] = "p2";
            // The source row takes the same new password, so the second sync sends p2.
            db.execSQL("UPDATE sources SET password = 'p2' WHERE id = 9662");
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> koin(SyncManager.class).performSync(Collections.singleton(9662L), c));
            // Home is loaded for profile 9660, whose only progress is on the episode.
            HomeData home = (HomeData) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (s, c) -> new HomeRepository(koin(OwnTVDatabase.class)).loadHome(9660L, c));
            assertEquals(1, home.getHeroItems().size());
            // The hero's link must carry p2 in the path, taken from the re-synced source.
            assertEquals(url + "/series/u/p2/5.mkv", home.getHeroItems().get(0).getStreamUrl());
        } finally {
            // Deletes dependent rows first: progress, episodes, series, categories, the profile
            // link, the source and then the profile.
            db.execSQL("DELETE FROM playback_progress WHERE profileId = 9660");
            db.execSQL("DELETE FROM episodes WHERE seriesId IN (SELECT id FROM series WHERE sourceId = 9662)");
            db.execSQL("DELETE FROM series WHERE sourceId = 9662");
            db.execSQL("DELETE FROM categories WHERE sourceId = 9662");
            db.execSQL("DELETE FROM profile_sources WHERE profileId = 9660");
            db.execSQL("DELETE FROM sources WHERE id = 9662");
            db.execSQL("DELETE FROM profiles WHERE id = 9660");
            server.stop(0);
        }
    }

    /**
     * A server lists one series_id twice ("Gamma A", "Gamma B") and swaps them at the re-sync: Gamma A's episode moves to
     * Gamma A's new row, where its favourite goes too (it went to Gamma B's, the first new row of the provider id).
     */
    @Test(timeout = 120_000)
    public void resyncKeepsAnEpisodeOnItsSeriesAmongSeriesOfOneProviderId() throws Exception {
        // Both entries share `series_id` 9, so the provider id alone cannot tell them apart.
        String[] answer = {"[{\"series_id\":9,\"name\":\"Gamma A\"},{\"series_id\":9,\"name\":\"Gamma B\"}]"};
        HttpServer server = xtreamServer("get_series", answer);
        try {
            SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
            SyncManager sync = koin(SyncManager.class);
            long id = syncedHomeSource(db, server, sync, "favorites", "episodes", "series", "profile_sources", "sources");
            // The episode is placed on Gamma A's row, selected by name.
            db.execSQL("INSERT INTO episodes (seriesId, seasonNumber, episodeNumber, name, streamUrl, remoteId) "
                    + "SELECT id, 1, 1, 'Pilot', 'http://e/1.mkv', '901' FROM series WHERE name = 'Gamma A'");
            db.execSQL("INSERT INTO favorites (profileId, mediaType, itemId, addedAt) SELECT 1, 'SERIES', id, 10 FROM series WHERE name = 'Gamma A'");

            // The order is swapped, so Gamma B becomes the first new row with provider id 9.
            answer[0] = "[{\"series_id\":9,\"name\":\"Gamma B\"},{\"series_id\":9,\"name\":\"Gamma A\"}]";
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(id), c));
            long gammaA = one(db, "SELECT id FROM series WHERE sourceId = " + id + " AND name = 'Gamma A'");
            // The favourite must follow the name Gamma A, not the first row of the id.
            assertEquals(gammaA, one(db, "SELECT itemId FROM favorites WHERE profileId = 1 AND mediaType = 'SERIES'"));
            // The episode must follow the same row as the favourite.
            assertEquals(gammaA, one(db, "SELECT seriesId FROM episodes WHERE remoteId = '901'"));
        } finally {
            server.stop(0);
        }
    }

    /** A re-sync whose series list is answered with an HTML page (HTTP 200) keeps the series, its episode and favourite. */
    @Test(timeout = 120_000)
    public void resyncWhoseSeriesAnswerIsNoJsonKeepsTheSeries() throws Exception {
        // The first answer lists one series; the test replaces it with HTML before the re-sync.
        String[] answer = {"[{\"series_id\":9,\"name\":\"Show\"}]"};
        HttpServer server = xtreamServer("get_series", answer);
        try {
            SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
            SyncManager sync = koin(SyncManager.class);
            long id = syncedHomeSource(db, server, sync, "favorites", "episodes", "series", "profile_sources", "sources");
            long series = one(db, "SELECT id FROM series WHERE sourceId = " + id);
            db.execSQL("INSERT INTO episodes (seriesId, seasonNumber, episodeNumber, name, streamUrl, remoteId) "
                    + "VALUES (?, 1, 1, 'Pilot', 'http://e/1.mkv', '901')", new Object[] {series});
            db.execSQL("INSERT INTO favorites (profileId, mediaType, itemId, addedAt) VALUES (1, 'SERIES', ?, 10)", new Object[] {series});

            // Still sent with HTTP 200 by `xtreamServer`; only the body is not JSON.
            answer[0] = "<html><body>Service unavailable</body></html>";
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(id), c));
            // Counts by the series' old id, so a pass means the series row itself was kept, not
            // re-created.
            assertEquals("series=1 episodes=1 favourites=1", "series=" + one(db, "SELECT COUNT(*) FROM series WHERE id = " + series)
                    + " episodes=" + one(db, "SELECT COUNT(*) FROM episodes WHERE seriesId = " + series)
                    + " favourites=" + one(db, "SELECT COUNT(*) FROM favorites WHERE mediaType = 'SERIES' AND itemId = " + series));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Clears {@code tables} (the database is one per process, a static instance, so rows of earlier tests are cleared), stores
     * the Xtream source "Home" at the server and syncs it once with {@code sync}; gives its id.
     */
    private static long syncedHomeSource(SupportSQLiteDatabase db, HttpServer server, SyncManager sync, String... tables) throws InterruptedException {
        // Tables are cleared in the order given; callers list dependent tables before `series`,
        // `movies`, `profile_sources` and `sources`.
        for (String table : tables) {
            db.execSQL("DELETE FROM " + table);
        }
        // The user name u and password p are the ones that appear in the stream links the tests
        // check.
        db.execSQL("INSERT INTO sources (name, type, url, username, password) VALUES ('Home', 'XTREAM', ?, 'u', 'p')",
                new Object[] {"http://127.0.0.1:" + server.getAddress().getPort()});
        // After the clear the new row is the only source, so `MAX(id)` is its id.
        long id = one(db, "SELECT MAX(id) FROM sources");
        // The sync's outcome is left in `sync.getState()` for the caller to check.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(id), c));
        return id;
    }

    /**
     * A re-sync of an Xtream source (its series synced or not) whose film list, Film and Other at first, answers {@code second};
     * gives "films=… favourites=… synced=…" (the MOVIE favourites, first put on Film; whether the sync counted as a success).
     */
    private static String filmsAfterAResyncAnswering(String second, int syncSeries) throws Exception {
        // Films 7 and 8 at first; the second answer decides which of them remain.
        String[] answer = {"[{\"stream_id\":7,\"name\":\"Film\"},{\"stream_id\":8,\"name\":\"Other\"}]"};
        HttpServer server = xtreamServer("get_vod_streams", answer);
        try {
            SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
            // Clears only the tables this helper reads, with dependent rows first.
            for (String table : new String[] {"favorites", "movies", "profile_sources", "sources"}) {
                db.execSQL("DELETE FROM " + table);
            }
            // `syncSeries` comes from the argument: 1 in the error-object case, 0 in the gone-film
            // case.
            db.execSQL("INSERT INTO sources (name, type, url, username, password, syncSeries) VALUES ('Home', 'XTREAM', ?, 'u', 'p', ?)",
                    new Object[] {"http://127.0.0.1:" + server.getAddress().getPort(), syncSeries});
            long id = one(db, "SELECT MAX(id) FROM sources");
            SyncManager sync = koin(SyncManager.class);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(id), c));
            // One MOVIE favourite, on Film (stream 7).
            db.execSQL("INSERT INTO favorites (profileId, mediaType, itemId, addedAt) VALUES (1, 'MOVIE', ?, 10)",
                    new Object[] {one(db, "SELECT id FROM movies WHERE name = 'Film'")});

            // The next request for the film list gets `second`.
            answer[0] = second;
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(id), c));
            // `synced` reads the state left by the second sync, so a re-sync that failed would
            // show `synced=false`.
            return "films=" + one(db, "SELECT COUNT(*) FROM movies WHERE sourceId = " + id)
                    + " favourites=" + one(db, "SELECT COUNT(*) FROM favorites WHERE mediaType = 'MOVIE'")
                    + " synced=" + (sync.getState().getValue() instanceof SyncSuccessState);
        } finally {
            server.stop(0);
        }
    }

    /** A re-sync whose film list is answered with an error object (HTTP 200), no list, keeps the films and their favourite. */
    @Test(timeout = 120_000)
    public void resyncWhoseFilmAnswerIsAnErrorObjectKeepsTheFilms() throws Exception {
        // Both films and the favourite stay, and the sync still counts as a success.
        assertEquals("films=2 favourites=1 synced=true", filmsAfterAResyncAnswering("{\"error\":\"Too many connections\"}", 1));
    }

    /** A source that syncs no series: a film gone from the server takes its favourite along (none left pointing at no row). */
    @Test(timeout = 120_000)
    public void resyncOfASourceWithoutSeriesDropsTheFavouriteOfAGoneFilm() throws Exception {
        // The answer lists only Other: Film's row goes (films=1) and its favourite goes with it
        // (favourites=0).
        assertEquals("films=1 favourites=0 synced=true", filmsAfterAResyncAnswering("[{\"stream_id\":8,\"name\":\"Other\"}]", 0));
    }

    /** An M3U's channels may share a tvg-id (their provider id): each keeps its own favourite and history. */
    @Test(timeout = 120_000)
    public void resyncKeepsUserDataOnTheChannelOfItsNameAmongChannelsOfOneTvgId() throws Exception {
        // Both channels share the tvg-id "one.uk" (see `oneTvgIdPlaylistServer`).
        HttpServer server = oneTvgIdPlaylistServer();
        try {
            SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
            // `watch_history` is cleared as well, because this case writes to it.
            for (String table : new String[] {"favorites", "watch_history", "channels", "profile_sources", "sources"}) {
                db.execSQL("DELETE FROM " + table);
            }
            db.execSQL("INSERT INTO sources (name, type, url) VALUES ('Tv', 'M3U', ?)",
                    new Object[] {"http://127.0.0.1:" + server.getAddress().getPort() + "/list.m3u"});
            long id = one(db, "SELECT MAX(id) FROM sources");
            SyncManager sync = koin(SyncManager.class);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(id), c));
            // One SD's row is looked up by its name; One HD has the same tvg-id.
            long sd = one(db, "SELECT id FROM channels WHERE name = 'One SD'");
            db.execSQL("INSERT INTO favorites (profileId, mediaType, itemId, addedAt) VALUES (1, 'LIVE', ?, 10)", new Object[] {sd});
            db.execSQL("INSERT INTO watch_history (profileId, mediaType, itemId, watchedAt) VALUES (1, 'LIVE', ?, 10)", new Object[] {sd});

            // The same playlist again; the re-sync re-creates both channels.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(id), c));
            assertTrue(String.valueOf(sync.getState().getValue()), sync.getState().getValue() instanceof SyncSuccessState);
            long resynced = one(db, "SELECT id FROM channels WHERE name = 'One SD'");
            // A new id shows the row was re-created, so the two checks below test the moving of
            // the user data.
            assertNotEquals(sd, resynced);
            assertEquals(resynced, one(db, "SELECT itemId FROM favorites WHERE profileId = 1 AND mediaType = 'LIVE'"));
            assertEquals(resynced, one(db, "SELECT itemId FROM watch_history WHERE profileId = 1 AND mediaType = 'LIVE'"));
        } finally {
            server.stop(0);
        }
    }

    /**
     * No server is needed: the reporter is called directly.
     */
    @Test(timeout = 60_000)
    public void manualResyncReportsItsEventToTheAppsAnalytics() {
        StreamRepository repository = koin(StreamRepository.class);
        // Clears the captured log first, so only this call's lines are searched.
        ShadowLog.clear();
        // Reports a "manual_resync" event for source 5 straight through the repository's reporter.
        repository.syncReporter.report(5L, "manual_resync", new CatalogState(true, false, false), 2, false);
        boolean logged = false;
        // Looks for a line tagged "Analytics" whose message is exactly `event=manual_resync`. The
        // `|=` keeps the result true once any line has matched.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            logged |= "event=manual_resync".equals(item.msg);
        }
        // All captured logs are the failure message, so a mismatch shows what was logged instead.
        assertTrue(String.valueOf(ShadowLog.getLogs()), logged);
    }
}
