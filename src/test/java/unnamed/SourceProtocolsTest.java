/*
 * Drives the app's provider clients and sync against loopback HttpServer fakes: Xtream player_api,
 * M3U playlists and Stalker portals. Each case makes the real XtreamApi, M3uSync parser,
 * PortalClient, SyncManager or SourceRepository2 talk to its fake, then checks parsed lists, HTTP
 * statuses, handshake counts, raw request paths and headers, or rows in the app database reached
 * through Koin. Database cases insert their own source rows, with fixed ids or one read back
 * through MAX(id), and delete what they added in finally whether or not the assertions pass. The
 * UI cases build MainActivity in a TV-sized configuration and record what the picked item's player
 * asks the fake server for.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static tv.own.owntv.AppKoin.koin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.own.owntv.core.model.HlsSupport;
import tv.own.owntv.core.model.SourceType;

/** Job 2 (add a source): the provider protocols the sync rests on (Xtream API, M3U, Stalker portal). */
@RunWith(RobolectricTestRunner.class)
public class SourceProtocolsTest {
    /**
     * Set by startServer or by the paged-handshake case and closed by stopServer; other cases keep
     * their servers in local variables and stop them themselves.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // JUnit makes a fresh instance for every test, so this is null in any case that never
        // assigned the field.
        if (server != null) {
            server.stop(0);
        }
    }

    private String startServer(com.sun.net.httpserver.HttpHandler handler) throws IOException {
        // Port 0 lets the system pick a free port, and the base URL returned below uses the port
        // that was actually bound, so repeated runs never collide.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A single root context sends every path to the handler, which makes its own path checks
        // and answers 404 where it wants to.
        server.createContext("/", handler);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // For HttpServer a length of 0 means a chunked body of unknown size, so an empty reply has
        // to be sent as -1, meaning no body at all.
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Every call gets a fresh client with a 10 s call timeout, so a stalled fake fails the call
     * instead of running until the test's own timeout.
     */
    private static HttpClient client() {
        return new HttpClient(new OkHttpClient.Builder().callTimeout(10, TimeUnit.SECONDS));
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> load(XtreamApi api, Channel source, String action) throws InterruptedException {
        // runBlocking returns Object, hence the unchecked cast to the list of JSON objects that
        // the assertions read.
        return (List<JSONObject>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> api.load(source, action, continuation));
    }

    /**
     * Covers Xtream list parsing, how a refused Xtream request surfaces, and the M3U parser, all
     * in one case.
     */
    @Test(timeout = 60_000)
    public void xtreamApiAndM3uPlaylistGiveTheSourceItems() throws Exception {
        String base = startServer(exchange -> {
            // getRawQuery keeps the percent escapes, so the check below sees the credentials
            // exactly as the client encoded them on the wire.
            String query = exchange.getRequestURI().getRawQuery();
            // Only answers when the query begins with the credentials in form encoding: me@home
            // becomes me%40home and "p w" becomes p+w. Any other path or encoding gets 404, so a
            // URL built wrongly fails at once.
            if (!exchange.getRequestURI().getPath().equals("/player_api.php")
                    || !query.startsWith("username=me%40home&password=p+w")) {
                reply(exchange, 404, "");
            } else if (query.endsWith("action=get_live_streams")) {
                reply(exchange, 200, "[{\"stream_id\":1,\"name\":\"One\"},7,{\"stream_id\":2,\"name\":\"Two\"}]");
            } else if (query.endsWith("action=get_vod_streams")) {
                reply(exchange, 200, "null");
            } else {
                // Any other action, get_series below included, gets 401 with no body.
                reply(exchange, 401, "");
            }
        });
        // The typed URL may name get.php with a query; the API is player_api.php on that server.
        Channel source = new Channel(1L, "Home", SourceType.XTREAM, base + "/get.php?username=x", "me@home", "p w", null,
                null, null, null, null, null, null, true, true, true, HlsSupport.UNKNOWN, false, 0, null, null, 0, 0L, null);
        // XtreamApi over ApiClient over the local HttpClient, so nothing from the app's Koin graph
        // takes part in this case.
        XtreamApi api = new XtreamApi(new ApiClient(client()));

        // A JSON array gives its objects (anything else in it is skipped); null gives nothing.
        List<JSONObject> live = load(api, source, "get_live_streams");
        // Three elements in the array, two of them objects: stream_id 1 "One" and stream_id 2
        // "Two", which keep their order.
        assertEquals(2, live.size());
        assertEquals("One", live.get(0).getString("name"));
        assertEquals(2, live.get(1).getInt("stream_id"));
        assertTrue(load(api, source, "get_vod_streams").isEmpty());

        // A refused request surfaces its status, so the source form can say the login is wrong.
        try {
            // runBlocking rethrows whatever load throws, so the catch takes any Exception, and the
            // instanceof check puts the real type in the failure message.
            load(api, source, "get_series");
            fail("401 accepted");
        } catch (Exception e) {
            assertTrue(e.toString(), e instanceof HttpStatusException);
            assertEquals(401, ((HttpStatusException) e).statusCode);
        }

        // The text opens with a byte order mark before #EXTM3U. Its three items are a channel with
        // quoted attributes and two VLC options, a URL with no #EXTINF before it, and a film named
        // only by tvg-name with #EXTGRP.
        String playlist = "\uFEFF#EXTM3U\n"
                + "#EXTINF:-1 tvg-id=\"one.uk\" tvg-logo=\"http://127.0.0.1/one.png\" group-title=\"News, UK\",One HD\n"
                + "#EXTVLCOPT:http-user-agent=Box/1.0\n"
                + "#EXTVLCOPT:http-referrer=http://127.0.0.1/\n"
                + "http://127.0.0.1/live/1.ts\n"
                + "\n"
                + "http://127.0.0.1/bare.ts\n"
                + "#EXTINF:0 tvg-name=\"Film\",\n"
                + "#EXTGRP:Movies\n"
                + "http://127.0.0.1/movie/u/p/2.mp4\n";
        // parse reads a stream, so the text is first encoded as UTF-8 bytes; the blank line in the
        // playlist yields no entry, which is why exactly three come back.
        List<M3uSync.Entry> entries = M3uSync.parse(new ByteArrayInputStream(playlist.getBytes(StandardCharsets.UTF_8)));
        assertEquals(3, entries.size());
        M3uSync.Entry one = entries.get(0);
        // A comma inside a quoted attribute does not end the attributes.
        assertEquals("One HD", one.title);
        assertEquals("one.uk", one.epgChannelId());
        assertEquals("http://127.0.0.1/one.png", one.logoUrl());
        assertEquals("News, UK", one.group);
        assertEquals(-1, one.duration);
        // The option keys http-user-agent and http-referrer turn into the HTTP header names
        // User-Agent and Referer, the latter spelled with a single r.
        assertEquals("Box/1.0", one.headers.get("User-Agent"));
        assertEquals("http://127.0.0.1/", one.headers.get("Referer"));
        assertEquals("http://127.0.0.1/live/1.ts", one.url);
        // No title falls back to tvg-name; #EXTGRP gives the group.
        M3uSync.Entry film = entries.get(2);
        assertEquals("Film", film.title);
        assertEquals("Movies", film.group);
        assertTrue(film.headers.isEmpty());
        // The film has duration 0 and a URL under /movie/ ending in .mp4; isVod must be true for
        // it.
        assertTrue(film.isVod());
        // A bare URL is an item titled by its URL, with nothing from the item before it.
        M3uSync.Entry bare = entries.get(1);
        assertEquals("http://127.0.0.1/bare.ts", bare.title);
        assertNull(bare.group);
        assertNull(bare.epgChannelId());
        assertTrue(bare.headers.isEmpty());
    }

    /** An M3U movie whose URL path has no extension (/movie/u/p/77 on 127.0.0.1) is downloaded as .mp4, not as ".1:port/movie/…". */
    @Test(timeout = 60_000)
    public void m3uMovieWithoutAnExtensionIsDownloadedAsMp4() throws Exception {
        // A one-element array lets the playlist text be filled in after the server exists, because
        // the text has to contain that server's own port.
        String[] body = {""};
        com.sun.net.httpserver.HttpServer playlist = SourceResyncTest.playlistServer(body);
        // The title "Film, The" holds a comma after the one that ends the attributes, so only that
        // first comma may split the title off; the duration is 5400.
        body[0] = "#EXTM3U\n#EXTINF:5400 group-title=\"Films\",Film, The\nhttp://127.0.0.1:" + playlist.getAddress().getPort()
                + "/movie/u/p/77\n";
        androidx.sqlite.db.SupportSQLiteDatabase db = koin(tv.own.owntv.core.database.OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        // Downloads are emptied first, so the lookup by mediaId below can only find the download
        // this case starts.
        db.execSQL("DELETE FROM downloads");
        // Only name, type and url are given and the table fills the rest; MAX(id) then reads the
        // new id back, assuming nothing else inserts a source in between.
        db.execSQL("INSERT INTO sources (name, type, url) VALUES ('Films', 'M3U', ?)",
                new Object[] {"http://127.0.0.1:" + playlist.getAddress().getPort() + "/list.m3u"});
        long id;
        try (android.database.Cursor c = db.query("SELECT MAX(id) FROM sources")) {
            c.moveToFirst();
            id = c.getLong(0);
        }
        try {
            SyncManager sync = koin(SyncManager.class);
            // Syncs only this source id and waits on this thread until the sync has finished.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(id), c));
            long movie;
            // The movie is found by its source and exact title; moveToFirst fails the case if the
            // sync dropped the entry or changed its name.
            try (android.database.Cursor c = db.query("SELECT id FROM movies WHERE sourceId = " + id + " AND name = 'Film, The'")) {
                assertTrue(c.moveToFirst());
                movie = c.getLong(0);
            }
            koin(BackgroundSyncManager.class).startDownload(movie, tv.own.owntv.core.model.MediaType.MOVIE, 0L, "Film", null, "", null, null);
            String path = null;
            // Polls for up to 100 rounds of 100 ms, about 10 s, idling the main looper each round
            // so posted work can run, until a downloads row for this movie has a path.
            for (int i = 0; i < 100 && path == null; i++) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                Thread.sleep(100);
                try (android.database.Cursor c = db.query("SELECT path FROM downloads WHERE mediaId = " + movie)) {
                    path = c.moveToFirst() ? c.getString(0) : null;
                }
            }
            // Only the file name is compared, e.g. movie_42.mp4 for movie id 42; if no path ever
            // appeared, new File(null) throws and fails the case instead.
            assertEquals("movie_" + movie + ".mp4", new java.io.File(path).getName());
        } finally {
            playlist.stop(0);
            // Rows are removed children first (downloads, movies, categories), then the source row
            // itself.
            db.execSQL("DELETE FROM downloads");
            db.execSQL("DELETE FROM movies WHERE sourceId = " + id);
            db.execSQL("DELETE FROM categories WHERE sourceId = " + id);
            db.execSQL("DELETE FROM sources WHERE id = " + id);
        }
    }

    @Test(timeout = 60_000)
    public void xtreamSeriesWithANullCoverAndPlotStoresNoText() throws Exception {
        // cover and plot are explicit JSON nulls rather than missing keys; the stored columns must
        // end up SQL NULL, not any text.
        HttpServer series = SourceResyncTest.xtreamServer("get_series",
                "[{\"name\":\"Show\",\"series_id\":\"701\",\"cover\":null,\"plot\":null,\"rating\":\"7.2\"}]");
        try {
            // The id 9710 is fixed inside the SQL so the helper can select and delete this
            // source's rows; the url is the statement's only bound argument.
            syncedRowHasNoPosterOrPlot(9710, "INSERT INTO sources (id, name, type, url, username, password) VALUES (9710, 'Shows', 'XTREAM', ?, 'u', 'p')",
                    "http://127.0.0.1:" + series.getAddress().getPort(), "series", "Show");
        } finally {
            series.stop(0);
        }
    }

    /** An Xtream channel listed with a JSON null name is left out as a nameless one is (it was stored as a channel "null"). */
    @Test(timeout = 60_000)
    public void xtreamChannelWithANullNameIsNoChannelNamedNull() throws Exception {
        HttpServer live = SourceResyncTest.xtreamServer("get_live_streams",
                "[{\"name\":null,\"stream_id\":5},{\"name\":\"Kite\",\"stream_id\":\"6\"}]");
        androidx.sqlite.db.SupportSQLiteDatabase db = koin(tv.own.owntv.core.database.OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        // The fixed id 9644 is what the sync, the query and the cleanup below all use.
        db.execSQL("INSERT INTO sources (id, name, type, url, username, password) VALUES (9644, 'Kites', 'XTREAM', ?, 'u', 'p')",
                new Object[] {"http://127.0.0.1:" + live.getAddress().getPort()});
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> koin(SyncManager.class).performSync(Collections.singleton(9644L), c));
            // group_concat joins every stored name with commas, so a result of exactly "Kite"
            // means the null-named entry left no row at all, whether empty or "null".
            try (android.database.Cursor c = db.query("SELECT group_concat(name) FROM channels WHERE sourceId = 9644")) {
                assertTrue(c.moveToFirst());
                assertEquals("Kite", c.getString(0));
            }
        } finally {
            live.stop(0);
            db.execSQL("DELETE FROM channels WHERE sourceId = 9644");
            db.execSQL("DELETE FROM categories WHERE sourceId = 9644");
            db.execSQL("DELETE FROM sources WHERE id = 9644");
        }
    }

    /**
     * From the start: an Xtream source whose user name has a space and whose password has '/' and '#' plays its movie at
     * the path those credentials make as escaped segments (the player asked {@code /movie/a}).
     */
    @Test(timeout = 120_000)
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    public void anXtreamMovieOfCredentialsWithASpaceSlashAndHashPlaysAtTheirEscapedPath() throws Exception {
        // Copy-on-write because the server's handler thread appends while the test thread reads
        // the list.
        List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
        HttpServer movies = SourceResyncTest.xtreamServer("get_vod_streams", "[{\"stream_id\":8,\"name\":\"Kestrel Typed\"}]");
        // A /movie/ context on the same server records the raw, still escaped path of each play
        // request and answers 404; only the path matters, not playback.
        movies.createContext("/movie/", exchange -> {
            requests.add(exchange.getRequestURI().getRawPath());
            reply(exchange, 404, "");
        });
        androidx.sqlite.db.SupportSQLiteDatabase db = koin(tv.own.owntv.core.database.OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        // Profile 9680, source 9680 with user "a b" and password "p/1#", and the profile_sources
        // row linking the two.
        db.execSQL("INSERT INTO profiles (id, name) VALUES (9680, 'Viewer')");
        db.execSQL("INSERT INTO sources (id, name, type, url, username, password) VALUES (9680, 'Home', 'XTREAM', ?, 'a b', 'p/1#')",
                new Object[] {"http://127.0.0.1:" + movies.getAddress().getPort()});
        db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (9680, 9680)");
        org.robolectric.android.controller.ActivityController<tv.own.owntv.MainActivity> app = null;
        try {
            SyncManager sync = koin(SyncManager.class);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(9680L), c));
            // The active profile is set before the activity is built, so the app starts on this
            // profile; it is reset to -1 in finally.
            koin(tv.own.owntv.core.settings.SettingsRepository.class).setActiveProfileId(9680L);
            // Robolectric's setup takes the activity through create, start and resume until it is
            // visible, so its screens can be found by their text.
            app = org.robolectric.Robolectric.buildActivity(tv.own.owntv.MainActivity.class).setup();
            MovieProgressTest.openSection("Movies");
            assertTrue(tv.own.owntv.ScreenTexts.clickWhenShown("Kestrel Typed"));
            // Waits for the first /movie/ request and puts the recorded paths into the failure
            // message.
            assertTrue(requests.toString(), tv.own.owntv.ScreenTexts.await(500, () -> !requests.isEmpty()));
            // "a b" becomes a%20b and "p/1#" becomes p%2F1%23, followed by stream 8 with .mp4:
            // each credential is one path segment with its space, slash and hash escaped, unlike
            // the form encoding of the player_api query.
            assertEquals("/movie/a%20b/p%2F1%23/8.mp4", requests.get(0));
        } finally {
            // The shared teardown receives the activity (possibly null), the server, the database,
            // the id and the extra deletes for this source's movies and categories.
            MovieProgressTest.endShellCase(app, movies, db, 9680, "DELETE FROM movies WHERE sourceId = 9680", "DELETE FROM categories WHERE sourceId = 9680");
            koin(tv.own.owntv.core.settings.SettingsRepository.class).setActiveProfileId(-1L);
        }
    }

    /**
     * From the start: a playlist channel whose entry names its User-Agent (#EXTVLCOPT) keeps it when its stream answers 403:
     * the live player swaps only a User-Agent that the source does not name (it asked again as the desktop browser).
     */
    @Test(timeout = 120_000)
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    public void aPlaylistChannelNamingItsUserAgentKeepsItWhenRefused() throws Exception {
        // A 403 may make the player retry; 750 is the bound of the helper's second wait, during
        // which a retry under another User-Agent would be recorded.
        List<String> asked = streamRequestsOfAPickedPlaylistChannel(9481, "#EXTVLCOPT:http-user-agent=Box/1.0\n", 403, 750, null);
        // Every recorded request, however many there were, must read "Box/1.0 null": the entry's
        // agent, and a missing Referer header, which getFirst gives as null.
        assertEquals(Collections.nCopies(asked.size(), "Box/1.0 null"), asked);
    }

    /** From the start: a playlist channel is asked with its entry's Referer (#EXTVLCOPT:http-referrer), as the hero preview asks it. */
    @Test(timeout = 120_000)
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    public void aPlaylistChannelIsAskedWithItsEntrysReferrer() throws Exception {
        // A 404 status with tries 0: only the first request is looked at, so the helper does not
        // wait for any retries.
        List<String> asked = streamRequestsOfAPickedPlaylistChannel(9482, "#EXTVLCOPT:http-referrer=http://127.0.0.1/portal/\n", 404, 0, null);
        // Neither the entry nor the source names an agent, so the first request carries the
        // default VLC agent, followed by the entry's referrer.
        assertEquals("VLC/3.0.20 LibVLC/3.0.20 http://127.0.0.1/portal/", asked.get(0));
    }

    /**
     * From the start: a playlist channel whose entry names no User-Agent is asked with its source's (sources.userAgent), as the
     * hero preview and the movie player ask, and keeps it when refused (the source names it).
     */
    @Test(timeout = 120_000)
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    public void aPlaylistChannelNamingNoUserAgentIsAskedWithItsSourcesOne() throws Exception {
        // Empty options mean the entry names nothing, so only the source's Box/2.0 can supply the
        // agent.
        List<String> asked = streamRequestsOfAPickedPlaylistChannel(9483, "", 403, 750, "Box/2.0");
        assertEquals(Collections.nCopies(asked.size(), "Box/2.0 null"), asked);
    }

    /**
     * Syncs profile and M3U source {@code id}, whose one channel "Box One" has the entry lines {@code options}, picks the channel
     * in Live TV and gives the User-Agent and Referer of each request of its stream (each answered {@code status}) once one came
     * with another User-Agent than the first or {@code tries} frames passed; the source's User-Agent is {@code sourceUserAgent}.
     */
    private static List<String> streamRequestsOfAPickedPlaylistChannel(int id, String options, int status, int tries, String sourceUserAgent) throws Exception {
        // Copy-on-write, as the handler thread appends while the test thread reads and copies the
        // list.
        List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Creating the server binds its port without starting it, so the base URL can go into the
        // playlist before any request is served.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The playlist holds one entry, Box One with tvg-id box.uk; the options are placed between
        // its EXTINF line and its stream URL, so they must be empty or end in a newline.
        server.createContext("/list.m3u", exchange -> reply(exchange, 200,
                "#EXTM3U\n#EXTINF:-1 tvg-id=\"box.uk\",Box One\n" + options + base + "/live/box.ts\n"));
        server.createContext("/live/", exchange -> {
            // Each stream request is logged as "User-Agent Referer", e.g. "Box/1.0 null" when no
            // Referer header came.
            asked.add(exchange.getRequestHeaders().getFirst("User-Agent") + " " + exchange.getRequestHeaders().getFirst("Referer"));
            // Every stream request gets the chosen status and an empty body, so playback never
            // starts and only the requests matter.
            reply(exchange, status, "");
        });
        server.start();
        androidx.sqlite.db.SupportSQLiteDatabase db = koin(tv.own.owntv.core.database.OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        MovieProgressTest.viewerWithSource(db, id, "Box", base + "/list.m3u");
        // The source row's userAgent is set afterwards; a null argument is bound as SQL NULL, so a
        // source without an agent stays without one.
        db.execSQL("UPDATE sources SET userAgent = ? WHERE id = ?", new Object[] {sourceUserAgent, id});
        org.robolectric.android.controller.ActivityController<tv.own.owntv.MainActivity> app = null;
        try {
            Channel source = new Channel(id, "Box", SourceType.M3U, base + "/list.m3u", null, null, null,
                    null, null, null, null, null, sourceUserAgent, true, false, false, HlsSupport.UNKNOWN, false, 0, null, null, 0, 0L, null);
            // The sync runs through SourceRepository2 directly, with a progress callback that
            // ignores each value it is given and returns Unit.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> koin(SourceRepository2.class).syncSource(source,
                    new CatalogState(true, false, false), false, new CoroutineResumer() {
                        @Override
                        public Object invoke(Object value) {
                            return kotlin.Unit.INSTANCE;
                        }
                    }, continuation));
            koin(tv.own.owntv.core.settings.SettingsRepository.class).setActiveProfileId(id);
            app = org.robolectric.Robolectric.buildActivity(tv.own.owntv.MainActivity.class).setup();
            MovieProgressTest.openSection("Live TV");
            assertTrue(tv.own.owntv.ScreenTexts.clickWhenShown("Box One"));
            assertTrue(tv.own.owntv.ScreenTexts.await(1000, () -> !asked.isEmpty()));
            // first is the agent up to the first space, so a value with spaces is cut short:
            // "VLC/3.0.20 LibVLC/3.0.20" gives "VLC/3.0.20", and the lines still match on first
            // plus a space.
            String first = asked.get(0).substring(0, asked.get(0).indexOf(' '));
            // This wait ends early once any request carries another agent; its result is ignored,
            // so reaching the bound only means no swap was seen.
            tv.own.owntv.ScreenTexts.await(tries, () -> asked.stream().anyMatch(line -> !line.startsWith(first + " ")));
            // A copy, so requests that arrive during teardown cannot change what the caller
            // asserts on.
            return new ArrayList<>(asked);
        } finally {
            MovieProgressTest.endShellCase(app, server, db, id, "DELETE FROM channels WHERE sourceId = " + id, "DELETE FROM categories WHERE sourceId = " + id);
            koin(tv.own.owntv.core.settings.SettingsRepository.class).setActiveProfileId(-1L);
        }
    }

    /** Syncs the source that {@code sourceSql} stores (id {@code id}, at {@code url}): its row {@code name} has no poster or plot text. */
    private static void syncedRowHasNoPosterOrPlot(long id, String sourceSql, String url, String table, String name) throws Exception {
        androidx.sqlite.db.SupportSQLiteDatabase db = koin(tv.own.owntv.core.database.OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        // sourceSql must contain exactly one placeholder, which receives the url.
        db.execSQL(sourceSql, new Object[] {url});
        try {
            SyncManager sync = koin(SyncManager.class);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(id), c));
            // Both columns must be SQL NULL: getString gives null only then, so a stored "null" or
            // an empty text fails the case.
            try (android.database.Cursor c = db.query("SELECT posterUrl, plot FROM " + table + " WHERE sourceId = ? AND name = ?", new Object[] {id, name})) {
                assertTrue(c.moveToFirst());
                assertNull(c.getString(0));
                assertNull(c.getString(1));
            }
        } finally {
            // The helper does not know which kind of content the sync filled, so every content
            // table is cleared for this source.
            for (String content : new String[] {"channels", "movies", "series", "categories"}) {
                db.execSQL("DELETE FROM " + content + " WHERE sourceId = ?", new Object[] {id});
            }
            db.execSQL("DELETE FROM sources WHERE id = ?", new Object[] {id});
        }
    }

    @Test(timeout = 60_000)
    public void theAppsXtreamClientSendsTheDefaultUserAgentWhenTheSourceHasNone() throws Exception {
        // Synchronized, since the handler thread writes while the test thread reads.
        List<String> agents = Collections.synchronizedList(new ArrayList<>());
        String base = startServer(exchange -> {
            agents.add(exchange.getRequestHeaders().getFirst("User-Agent"));
            reply(exchange, 200, "[]");
        });
        // Called only so the test application exists before koin() is asked for the client; the
        // returned object is not used.
        RuntimeEnvironment.getApplication();
        // This XtreamApi comes from Koin with the app's own client setup, unlike the hand-built
        // one in the first case.
        XtreamApi api = koin(XtreamApi.class);
        // The source's user agent argument is null, so whatever agent is sent comes from the app's
        // default.
        Channel source = new Channel(1L, "Home", SourceType.XTREAM, base, "u", "p", null,
                null, null, null, null, null, null, true, true, true, HlsSupport.UNKNOWN, false, 0, null, null, 0, 0L, null);
        assertTrue(load(api, source, "get_live_streams").isEmpty());
        // Exactly one request, and it carried the default agent.
        assertEquals(List.of("VLC/3.0.20 LibVLC/3.0.20"), agents);
    }

    @Test(timeout = 60_000)
    public void stalkerPortalMakesOneNewHandshakeAfterARejection() throws Exception {
        AtomicInteger handshakes = new AtomicInteger();
        List<String> profiles = Collections.synchronizedList(new ArrayList<>());
        String base = startServer(exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            // Only load.php under /stalker_portal/server/ is served, and only with a Cookie
            // holding the MAC with its colons escaped as %3A; the last digit is left open, so
            // boxes ending 01 and 02 both pass.
            if (!path.equals("/stalker_portal/server/load.php") || cookie == null || !cookie.contains("mac=00%3A1A%3A79%3A00%3A00%3A0")) {
                reply(exchange, 404, "");
            } else if (query.contains("action=handshake")) {
                // Each handshake gives the next token, T1, T2, T3 and on, counting across both
                // calls in this case.
                reply(exchange, 200, "{\"js\":{\"token\":\"T" + handshakes.incrementAndGet() + "\"}}");
            } else if (query.contains("action=get_profile")) {
                // get_profile records the Authorization it came with, showing which token each
                // profile call used.
                profiles.add(auth);
                reply(exchange, 200, "{\"js\":{\"id\":1}}");
            } else if ("Bearer T2".equals(auth) && cookie.contains("%3A01")) {
                reply(exchange, 200, "{\"js\":{\"data\":[{\"name\":\"One\"}]}}");
            } else {
                reply(exchange, 403, "");
            }
        });
        String portal = base + "/stalker_portal/";
        // The handler accepts only /stalker_portal/server/load.php, so apiUrl has to map the
        // portal root onto that path for any call here to succeed.
        String api = PortalClient.Companion.apiUrl(portal);
        PortalClient client = new PortalClient(client());
        List<String> tokensTried = Collections.synchronizedList(new ArrayList<>());

        // The first token is refused (403): one new handshake, then the request is tried again.
        JSONObject channels = (JSONObject) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> client.withAuth(1L, portal, "00:1A:79:00:00:01", null, null, (token, inner) -> {
                    tokensTried.add(token);
                    return client.get(api + "?type=itv&action=get_all_channels&JsHttpRequest=1-xml", "00:1A:79:00:00:01", null, token, inner);
                }, continuation));
        assertEquals("One", channels.getJSONObject("js").getJSONArray("data").getJSONObject(0).getString("name"));
        // T1 is refused with 403, one more handshake gives T2, and T2 works: two tokens tried and
        // two handshakes made.
        assertEquals(List.of("T1", "T2"), tokensTried);
        assertEquals(2, handshakes.get());
        // Each handshake registers the box with its token.
        assertEquals(List.of("Bearer T1", "Bearer T2"), profiles);

        // A portal that keeps refusing gets one new handshake only, then the rejection comes out.
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> client.withAuth(2L, portal, "00:1A:79:00:00:02", null, null,
                            (token, inner) -> client.get(api + "?type=itv&action=get_all_channels", "00:1A:79:00:00:02", null, token, inner),
                            continuation));
            fail("rejection swallowed");
        } catch (Exception e) {
            assertTrue(e.toString(), e instanceof PortalRejectedException);
        }
        // The count stood at 2 before; box 02 gets T3 and is refused, then T4 and is refused
        // again, making 4 with no third try.
        assertEquals(4, handshakes.get());
    }

    /**
     * A portal that keeps one token per box (a handshake replaces the one before) and whose session ends after a genre's
     * first page: the six pages of the next batch, refused side by side, share one new handshake and all come in.
     */
    @Test(timeout = 60_000)
    public void stalkerPagesRefusedSideBySideShareOneNewHandshake() throws Exception {
        AtomicInteger handshakes = new AtomicInteger();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Eight threads let the concurrent page requests be handled side by side; with no executor
        // set, HttpServer handles exchanges one at a time and the 300 ms delays would not overlap.
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(8));
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (query.contains("action=handshake")) {
                reply(exchange, 200, "{\"js\":{\"token\":\"T" + handshakes.incrementAndGet() + "\"}}");
                return;
            }
            // Every list page except page 1 is held for 300 ms, so the pages of one batch are all
            // still in flight with the old token when they are refused.
            if (query.contains("action=get_ordered_list") && !query.contains("&p=1&")) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            // Extracts N from &p=N&, e.g. "3" out of a query holding &p=3&; a query without that
            // pattern comes back whole, which the check below uses to tell list pages apart.
            String page = query.replaceAll(".*&p=(\\d+)&.*", "$1");
            // 401 when the token is not the latest handshake's, or when it is T1 on a list page
            // other than 1: T1 can fetch the genres and page 1, and every later page needs T2.
            if (!("Bearer T" + handshakes.get()).equals(auth) || "Bearer T1".equals(auth) && !page.equals("1") && !page.equals(query)) {
                reply(exchange, 401, "");
            } else if (query.contains("action=get_genres")) {
                reply(exchange, 200, "{\"js\":[{\"id\":\"5\",\"title\":\"News\"}]}");
            } else if (query.contains("action=get_ordered_list")) {
                // total_items 7 with max_page_items 1 means seven pages, each holding one channel
                // named after its page number, Ch1 to Ch7.
                reply(exchange, 200, "{\"js\":{\"total_items\":\"7\",\"max_page_items\":\"1\",\"data\":[{\"id\":\"" + page
                        + "\",\"name\":\"Ch" + page + "\"}]}}");
            } else {
                reply(exchange, 200, "{\"js\":{}}");
            }
        });
        server.start();
        String portal = "http://127.0.0.1:" + server.getAddress().getPort() + "/stalker_portal/";
        androidx.sqlite.db.SupportSQLiteDatabase db = koin(tv.own.owntv.core.database.OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO sources (name, type, url, mac) VALUES ('Portal', 'STALKER', ?, '00:1A:79:00:00:04')", new Object[] {portal});
        long id;
        try (android.database.Cursor c = db.query("SELECT MAX(id) FROM sources")) {
            c.moveToFirst();
            id = c.getLong(0);
        }
        try {
            Channel source = new Channel(id, "Portal", SourceType.STALKER, portal, null, null, "00:1A:79:00:00:04",
                    null, null, null, null, null, null, true, false, false, HlsSupport.UNKNOWN, false, 0, null, null, 0, 0L, null);
            SourceRepository2 sources = koin(SourceRepository2.class);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> sources.syncSource(source,
                    new CatalogState(true, false, false), false, new CoroutineResumer() {
                        @Override
                        public Object invoke(Object value) {
                            return kotlin.Unit.INSTANCE;
                        }
                    }, continuation));
            List<String> rows = new ArrayList<>();
            try (android.database.Cursor c = db.query("SELECT name FROM channels WHERE sourceId = " + id + " ORDER BY number")) {
                while (c.moveToNext()) {
                    rows.add(c.getString(0));
                }
            }
            // All seven channels come out in number order, and only one handshake beyond the first
            // was made: the refused pages shared a single renewal.
            assertEquals(List.of("Ch1", "Ch2", "Ch3", "Ch4", "Ch5", "Ch6", "Ch7"), rows);
            assertEquals(2, handshakes.get());
        } finally {
            db.execSQL("DELETE FROM channels WHERE sourceId = " + id);
            db.execSQL("DELETE FROM categories WHERE sourceId = " + id);
            db.execSQL("DELETE FROM sources WHERE id = " + id);
        }
    }

    @Test(timeout = 60_000)
    public void stalkerLiveSyncRunsTheFirstCommitsChannelSyncJobOverItsPortalRequests() throws Exception {
        String base = startServer(exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            // Every page declares 3 items at 2 per page, so a genre takes pages 1 and 2.
            String page = "{\"js\":{\"total_items\":3,\"max_page_items\":2,\"data\":";
            if (!exchange.getRequestURI().getPath().equals("/stalker_portal/server/load.php")) {
                reply(exchange, 404, "");
            } else if (query.contains("action=handshake")) {
                reply(exchange, 200, "{\"js\":{\"token\":\"T\"}}");
            } else if (query.contains("action=get_genres")) {
                // Two genre entries, "*" (All) and 5 (News); the log line asserted below reports
                // genres=1 for them.
                reply(exchange, 200, "{\"js\":[{\"id\":\"*\",\"title\":\"All\"},{\"id\":\"5\",\"title\":\"News\"}]}");
            } else if (query.contains("action=get_all_channels")) {
                // One channel of the three that the pages declare: the list is paged by genre instead.
                reply(exchange, 200, "{\"js\":{\"data\":[{\"id\":\"1\",\"name\":\"One\"}]}}");
            } else if (query.contains("genre=5") && query.contains("&p=1&")) {
                reply(exchange, 200, page + "[{\"id\":\"1\",\"name\":\"One\"},{\"id\":\"2\",\"name\":\"Two\"}]}}");
            } else if (query.contains("genre=5") && query.contains("&p=2&")) {
                // tv_archive_duration 48 is stored as catchupDays 2, i.e. 48 / 24, while One and
                // Two, which have no archive, store 0.
                reply(exchange, 200, page + "[{\"id\":\"3\",\"name\":\"Three\",\"tv_archive\":\"1\",\"tv_archive_duration\":\"48\"}]}}");
            } else if (query.contains("action=get_ordered_list")) {
                // Any other list request, such as one for the "*" genre, gets the same three-item
                // header over an empty data array.
                reply(exchange, 200, page + "[]}}");
            } else {
                reply(exchange, 200, "{\"js\":{}}");
            }
        });
        RuntimeEnvironment.getApplication();
        androidx.sqlite.db.SupportSQLiteDatabase db = koin(tv.own.owntv.core.database.OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO sources (name, type, url, mac) VALUES ('Portal', 'STALKER', ?, '00:1A:79:00:00:03')",
                new Object[] {base + "/stalker_portal/"});
        long id;
        try (android.database.Cursor c = db.query("SELECT MAX(id) FROM sources")) {
            c.moveToFirst();
            id = c.getLong(0);
        }
        try {
            Channel source = new Channel(id, "Portal", SourceType.STALKER, base + "/stalker_portal/", null, null, "00:1A:79:00:00:03",
                    null, null, null, null, null, null, true, false, false, HlsSupport.UNKNOWN, false, 0, null, null, 0, 0L, null);
            SourceRepository2 sources = koin(SourceRepository2.class);
            // The log is cleared so the checks below only see lines written by this sync.
            org.robolectric.shadows.ShadowLog.clear();
            Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> sources.syncSource(source,
                    new CatalogState(true, false, false), false, new CoroutineResumer() {
                        @Override
                        public Object invoke(Object value) {
                            return kotlin.Unit.INSTANCE;
                        }
                    }, continuation));
            // The failure message is the Error's text when the sync reports one, otherwise the
            // result printed as a string.
            assertTrue(result instanceof SyncResult.Error ? ((SyncResult.Error) result).message : String.valueOf(result),
                    result instanceof SyncResult.Success);
            List<String> rows = new ArrayList<>();
            // The join yields each channel's category name; ordered by id the rows are One and Two
            // from page 1, then Three from page 2, all in News.
            try (android.database.Cursor c = db.query("SELECT ch.name, g.name, ch.catchupDays FROM channels ch JOIN categories g "
                    + "ON g.id = ch.categoryId WHERE ch.sourceId = " + id + " ORDER BY ch.id")) {
                while (c.moveToNext()) {
                    rows.add(c.getString(0) + "/" + c.getString(1) + "/" + c.getInt(2));
                }
            }
            assertEquals(List.of("One/News/0", "Two/News/0", "Three/News/2"), rows);
            // ChannelSyncJob paged the genre, and every portal request (the session's handshake and
            // profile too) went out through the portal GET of StalkerRequestCoroutine (mode 4).
            List<String> sync = new ArrayList<>();
            for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("SyncManager")) {
                sync.add(item.msg);
            }
            assertTrue(String.valueOf(sync), sync.contains("sourceId=" + id + " per-genre fallback begin genres=1"));
            java.util.Set<String> actions = new java.util.TreeSet<>();
            for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("StalkerClient")) {
                if (item.msg.startsWith("GET done ")) {
                    // Each "GET done" line is cut down to its action word; a line without the "
                    // action=word " pattern would go in whole and break the equality below.
                    actions.add(item.msg.replaceAll(".* action=(\\w+) .*", "$1"));
                }
            }
            // The TreeSet sorts and drops repeats, so each distinct action appears once, in
            // alphabetical order.
            assertEquals("[get_all_channels, get_genres, get_ordered_list, get_profile, handshake]", actions.toString());
        } finally {
            db.execSQL("DELETE FROM channels WHERE sourceId = " + id);
            db.execSQL("DELETE FROM categories WHERE sourceId = " + id);
            db.execSQL("DELETE FROM sources WHERE id = " + id);
        }
    }

    /** A re-sync while the portal's channel lists answer 500 keeps the stored channels, as a failed Xtream list does. */
    @Test(timeout = 60_000)
    public void stalkerResyncWhoseChannelListsFailKeepsTheChannels() throws Exception {
        // A 500 with an HTML body on the re-sync: both channels stored by the first sync are still
        // there.
        assertEquals(2, channelsAfterAResyncWhoseListsAnswer(500, "<html><body>busy</body></html>", null, "00:1A:79:00:00:04"));
    }

    /** A re-sync while the portal's channel lists answer an HTML page with HTTP 200 keeps them too: no list came. */
    @Test(timeout = 60_000)
    public void stalkerResyncWhoseChannelListsAreHtmlPagesKeepsTheChannels() throws Exception {
        assertEquals(2, channelsAfterAResyncWhoseListsAnswer(200, "<html><body>busy</body></html>", null, "00:1A:79:00:00:06"));
    }

    /** A genre page answered with an error and no "js" fails that genre only; the next genre's channel still syncs. */
    @Test(timeout = 60_000)
    public void stalkerResyncWhoseGenrePageAnswersNoJsStillSyncsTheNextGenre() throws Exception {
        // Genre 5 answers an error object with no js while genre 6 answers one channel, Two; one
        // channel is stored after the re-sync.
        assertEquals(1, channelsAfterAResyncWhoseListsAnswer(200, "{\"error\":\"Authorization failed\"}",
                "{\"js\":{\"total_items\":1,\"max_page_items\":14,\"data\":[{\"id\":\"2\",\"name\":\"Two\"}]}}", "00:1A:79:00:00:07"));
    }

    /**
     * A portal source's channel count after a sync and a re-sync whose channel lists answer {@code code} with {@code page};
     * a non-null {@code sport} adds a second genre whose page answers it.
     */
    private int channelsAfterAResyncWhoseListsAnswer(int code, String page, String sport, String mac) throws Exception {
        // Set to true for the second run only; the array lets the handler lambda see the change.
        boolean[] down = {false};
        String base = startServer(exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            if (query.contains("action=handshake")) {
                reply(exchange, 200, "{\"js\":{\"token\":\"T\"}}");
            } else if (query.contains("action=get_genres")) {
                reply(exchange, 200, "{\"js\":[{\"id\":\"5\",\"title\":\"News\"}" + (sport == null ? "" : ",{\"id\":\"6\",\"title\":\"Sport\"}") + "]}");
            } else if (down[0] && sport != null && query.contains("genre=6")) {
                reply(exchange, 200, sport);
            } else if (down[0] && (query.contains("action=get_all_channels") || query.contains("action=get_ordered_list"))) {
                reply(exchange, code, page);
            } else if (query.contains("action=get_all_channels")) {
                // First run: get_all_channels lists One and Two, while list pages declare 2 items
                // with empty data.
                reply(exchange, 200, "{\"js\":{\"data\":[{\"id\":\"1\",\"name\":\"One\"},{\"id\":\"2\",\"name\":\"Two\"}]}}");
            } else if (query.contains("action=get_ordered_list")) {
                reply(exchange, 200, "{\"js\":{\"total_items\":2,\"max_page_items\":2,\"data\":[]}}");
            } else {
                reply(exchange, 200, "{\"js\":{}}");
            }
        });
        androidx.sqlite.db.SupportSQLiteDatabase db = koin(tv.own.owntv.core.database.OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO sources (name, type, url, mac) VALUES ('Portal', 'STALKER', ?, ?)",
                new Object[] {base + "/stalker_portal/", mac});
        long id;
        try (android.database.Cursor c = db.query("SELECT MAX(id) FROM sources")) {
            c.moveToFirst();
            id = c.getLong(0);
        }
        try {
            Channel source = new Channel(id, "Portal", SourceType.STALKER, base + "/stalker_portal/", null, null, mac,
                    null, null, null, null, null, null, true, false, false, HlsSupport.UNKNOWN, false, 0, null, null, 0, 0L, null);
            SourceRepository2 sources = koin(SourceRepository2.class);
            CoroutineResumer progress = new CoroutineResumer() {
                @Override
                public Object invoke(Object value) {
                    return kotlin.Unit.INSTANCE;
                }
            };
            for (int run = 0; run < 2; run++) {
                // Run 0 fills the table from healthy lists; run 1 is the re-sync that meets the
                // failing answers.
                down[0] = run == 1;
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> sources.syncSource(source,
                        new CatalogState(true, false, false), false, progress, continuation));
            }
            try (android.database.Cursor c = db.query("SELECT COUNT(*) FROM channels WHERE sourceId = " + id)) {
                c.moveToFirst();
                return c.getInt(0);
            }
        } finally {
            db.execSQL("DELETE FROM channels WHERE sourceId = " + id);
            db.execSQL("DELETE FROM categories WHERE sourceId = " + id);
            db.execSQL("DELETE FROM sources WHERE id = " + id);
        }
    }

    @Test(timeout = 60_000)
    public void stalkerMovieWithANullScreenshotAndDescriptionStoresNoText() throws Exception {
        String base = startServer(exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            // Every action other than the handshake and the VOD list answers with js as an empty
            // array.
            reply(exchange, 200, query.contains("action=handshake") ? "{\"js\":{\"token\":\"T\"}}"
                    : query.contains("type=vod&action=get_ordered_list") ? "{\"js\":{\"total_items\":1,\"max_page_items\":14,\"data\":"
                    + "[{\"id\":\"1\",\"name\":\"M1\",\"screenshot_uri\":null,\"description\":null}]}}" : "{\"js\":[]}");
        });
        // The row sets syncLive and syncSeries to 0; the checked table is movies and the row is
        // M1.
        syncedRowHasNoPosterOrPlot(9712, "INSERT INTO sources (id, name, type, url, mac, syncLive, syncSeries) VALUES (9712, 'Portal', 'STALKER', ?, '00:1A:79:00:00:12', 0, 0)",
                base + "/stalker_portal/", "movies", "M1");
    }

    /** A portal movie listed with a JSON null name is left out as a nameless one is (it was stored as a movie "null"). */
    @Test(timeout = 60_000)
    public void stalkerMovieWithANullNameIsNoMovieNamedNull() throws Exception {
        String base = startServer(exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            reply(exchange, 200, query.contains("action=handshake") ? "{\"js\":{\"token\":\"T\"}}"
                    : query.contains("type=vod&action=get_ordered_list") ? "{\"js\":{\"total_items\":2,\"max_page_items\":14,\"data\":"
                    + "[{\"id\":\"1\",\"name\":null},{\"id\":\"2\",\"name\":\"M2\"}]}}" : "{\"js\":[]}");
        });
        androidx.sqlite.db.SupportSQLiteDatabase db = koin(tv.own.owntv.core.database.OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO sources (id, name, type, url, mac) VALUES (9624, 'Portal', 'STALKER', ?, '00:1A:79:00:96:24')",
                new Object[] {base + "/stalker_portal/"});
        try {
            Channel source = new Channel(9624, "Portal", SourceType.STALKER, base + "/stalker_portal/", null, null, "00:1A:79:00:96:24",
                    null, null, null, null, null, null, false, true, false, HlsSupport.UNKNOWN, false, 0, null, null, 0, 0L, null);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> koin(SourceRepository2.class).syncSource(source,
                    new CatalogState(false, true, false), false, new CoroutineResumer() {
                        @Override
                        public Object invoke(Object value) {
                            return kotlin.Unit.INSTANCE;
                        }
                    }, continuation));
            // group_concat again: exactly "M2" means the null-named movie left no row at all.
            try (android.database.Cursor c = db.query("SELECT group_concat(name) FROM movies WHERE sourceId = 9624")) {
                assertTrue(c.moveToFirst());
                assertEquals("M2", c.getString(0));
            }
        } finally {
            db.execSQL("DELETE FROM movies WHERE sourceId = 9624");
            db.execSQL("DELETE FROM categories WHERE sourceId = 9624");
            db.execSQL("DELETE FROM sources WHERE id = 9624");
        }
    }

    /** A re-sync whose second VOD page answers {"error":"Authorization failed"} (no "js") keeps the three movies: the page failed, the list did not end. */
    @Test(timeout = 60_000)
    public void stalkerResyncWhoseSecondVodPageAnswersNoJsKeepsTheMovies() throws Exception {
        boolean[] expired = {false};
        String base = startServer(exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            // 3 items at 2 per page, so the list has pages 1 and 2.
            String page = "{\"js\":{\"total_items\":\"3\",\"max_page_items\":\"2\",\"data\":";
            // Page 1 always gives M1 and M2; page 2 gives M3 on the first run and the error object
            // with no js on the second.
            reply(exchange, 200, query.contains("action=handshake") ? "{\"js\":{\"token\":\"T\"}}"
                    : !query.contains("action=get_ordered_list") ? "{\"js\":[]}"
                    : query.contains("&p=1&") ? page + "[{\"id\":\"1\",\"name\":\"M1\"},{\"id\":\"2\",\"name\":\"M2\"}]}}"
                    : expired[0] ? "{\"error\":\"Authorization failed\"}" : page + "[{\"id\":\"3\",\"name\":\"M3\"}]}}");
        });
        androidx.sqlite.db.SupportSQLiteDatabase db = koin(tv.own.owntv.core.database.OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO sources (id, name, type, url, mac) VALUES (9870, 'Portal', 'STALKER', ?, '00:1A:79:00:98:70')",
                new Object[] {base + "/stalker_portal/"});
        try {
            Channel source = new Channel(9870, "Portal", SourceType.STALKER, base + "/stalker_portal/", null, null, "00:1A:79:00:98:70",
                    null, null, null, null, null, null, false, true, false, HlsSupport.UNKNOWN, false, 0, null, null, 0, 0L, null);
            SourceRepository2 sources = koin(SourceRepository2.class);
            for (int run = 0; run < 2; run++) {
                expired[0] = run == 1;
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> sources.syncSource(source,
                        new CatalogState(false, true, false), false, new CoroutineResumer() {
                            @Override
                            public Object invoke(Object value) {
                                return kotlin.Unit.INSTANCE;
                            }
                        }, continuation));
            }
            try (android.database.Cursor c = db.query("SELECT COUNT(*) FROM movies WHERE sourceId = 9870")) {
                c.moveToFirst();
                // Still 3: M3 from the first run survives the second run's failed page.
                assertEquals(3, c.getInt(0));
            }
        } finally {
            db.execSQL("DELETE FROM movies WHERE sourceId = 9870");
            db.execSQL("DELETE FROM categories WHERE sourceId = 9870");
            db.execSQL("DELETE FROM sources WHERE id = 9870");
        }
    }

    /** A re-sync whose VOD list answers an HTML page with HTTP 200 keeps the stored movies and their favourite, as a failed list does. */
    @Test(timeout = 60_000)
    public void stalkerResyncWhoseVodListIsAnHtmlPageKeepsTheMovies() throws Exception {
        // list[0] is the VOD reply; it is swapped for an HTML page before the second run.
        String[] list = {"{\"js\":{\"total_items\":2,\"max_page_items\":2,\"data\":[{\"id\":\"1\",\"name\":\"M1\"},{\"id\":\"2\",\"name\":\"M2\"}]}}"};
        String base = startServer(exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            reply(exchange, 200, query.contains("action=handshake") ? "{\"js\":{\"token\":\"T\"}}"
                    : query.contains("action=get_ordered_list") ? list[0] : "{\"js\":[]}");
        });
        androidx.sqlite.db.SupportSQLiteDatabase db = koin(tv.own.owntv.core.database.OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        // All favourites are removed first, so the count below sees only the one this case adds.
        db.execSQL("DELETE FROM favorites");
        db.execSQL("INSERT INTO sources (name, type, url, mac) VALUES ('Portal', 'STALKER', ?, '00:1A:79:00:00:05')",
                new Object[] {base + "/stalker_portal/"});
        long id;
        try (android.database.Cursor c = db.query("SELECT MAX(id) FROM sources")) {
            c.moveToFirst();
            id = c.getLong(0);
        }
        try {
            Channel source = new Channel(id, "Portal", SourceType.STALKER, base + "/stalker_portal/", null, null, "00:1A:79:00:00:05",
                    null, null, null, null, null, null, false, true, false, HlsSupport.UNKNOWN, false, 0, null, null, 0, 0L, null);
            SourceRepository2 sources = koin(SourceRepository2.class);
            CoroutineResumer progress = new CoroutineResumer() {
                @Override
                public Object invoke(Object value) {
                    return kotlin.Unit.INSTANCE;
                }
            };
            for (int run = 0; run < 2; run++) {
                if (run == 1) {
                    // The favourite is made between runs from the stored M2's id, with profile 1
                    // and addedAt 10; if M2 were missing, the insert-select would add nothing.
                    db.execSQL("INSERT INTO favorites (profileId, mediaType, itemId, addedAt) SELECT 1, 'MOVIE', id, 10 FROM movies WHERE name = 'M2'");
                    list[0] = "<html><body>Service unavailable</body></html>";
                }
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> sources.syncSource(source,
                        new CatalogState(false, true, false), false, progress, continuation));
            }
            // Both counts come from one query; joining on itemId means the favourite only counts
            // while a movie row with that same id still exists.
            try (android.database.Cursor c = db.query("SELECT (SELECT COUNT(*) FROM movies WHERE sourceId = " + id + "), "
                    + "(SELECT COUNT(*) FROM favorites f JOIN movies m ON m.id = f.itemId WHERE m.name = 'M2')")) {
                c.moveToFirst();
                // Comparing one string puts both numbers into the failure message at once.
                assertEquals("movies=2 favourites=1", "movies=" + c.getInt(0) + " favourites=" + c.getInt(1));
            }
        } finally {
            db.execSQL("DELETE FROM favorites");
            db.execSQL("DELETE FROM movies WHERE sourceId = " + id);
            db.execSQL("DELETE FROM categories WHERE sourceId = " + id);
            db.execSQL("DELETE FROM sources WHERE id = " + id);
        }
    }
}
