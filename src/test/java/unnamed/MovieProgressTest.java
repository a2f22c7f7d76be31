/*
 * Robolectric cases on a TV-sized screen that check how the app saves movie and episode positions
 * per profile, resumes from them, gets Stalker and Xtream links, and keeps players, progress
 * targets and focus on the right rows across re-syncs. Each case writes its rows into the app's
 * one Room database through SQL, using fixed ids such as 9201 so its rows stay apart from other
 * cases' rows. Cases either drive repository and engine objects directly, or start MainActivity
 * and work it through its on-screen texts. Streams, playlists and portal or Xtream API answers
 * come from local HttpServers on loopback ports. The shell cases follow one order: seed rows, set
 * the active profile, build the activity, open a section, click, poll against a deadline. Their
 * finally blocks run endShellCase and reset the active profile, so the database and settings,
 * which all cases share, start clean for the next one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static tv.own.owntv.AppKoin.koin;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import tv.own.owntv.MainActivity;
import tv.own.owntv.PlayerToolsTest;
import tv.own.owntv.ScreenTexts;
import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.features.shell.VodArea;
import tv.own.owntv.core.settings.SettingsRepository;

/**
 * Job 6: the position of a playing movie is saved for the profile that started it, and only for it; the
 * movie engine reports to its player model.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class MovieProgressTest {
    /**
     * Runs the insert and returns the table's highest id, which is the new row's id as long as ids
     * grow from the highest used. The try-with-resources closes the cursor even when the assertion
     * throws.
     */
    private static long insert(SupportSQLiteDatabase db, String table, String sql, Object... args) {
        db.execSQL(sql, args);
        try (Cursor c = db.query("SELECT MAX(id) FROM " + table)) {
            assertTrue(c.moveToFirst());
            return c.getLong(0);
        }
    }

    /**
     * Returns the first column of the query's first row as a long, so it serves both for COUNT(*)
     * and for reading a single id or updatedAt. A query that yields no row fails the assertion
     * instead of returning 0. The arguments bind to the ? marks in order.
     */
    private static long count(SupportSQLiteDatabase db, String sql, Object... args) {
        try (Cursor c = db.query(sql, args)) {
            assertTrue(c.moveToFirst());
            return c.getLong(0);
        }
    }

    /**
     * Clicks the section in the rail and lets its area replace the one shown (its title beside the rail's
     * button): Home's hero row lists the movie and the series too, as buttons that play nothing.
     */
    public static void openSection(String label) throws Exception {
        // A failed click fails the case at once. The loop below only waits: a title that never
        // shows twice lets the case go on after 100 settle rounds and fail at its next check.
        assertTrue(ScreenTexts.clickWhenShown(label));
        // The count of 2 is what tells the new area apart, since one occurrence of the label is
        // only the rail's own button.
        for (int i = 0; i < 100 && Collections.frequency(ScreenTexts.shown(), label) < 2; i++) {
            ScreenTexts.settle();
        }
    }

    /** Stores profile {@code id} ("Viewer") and an M3U source of the same id, {@code name} at {@code url}, linked to it. */
    public static void viewerWithSource(SupportSQLiteDatabase db, int id, String name, String url) {
        // The profile and the source must exist before the profile_sources row that pairs them.
        // Using one id for all three rows lets endShellCase remove them from that single id.
        db.execSQL("INSERT INTO profiles (id, name) VALUES (?, 'Viewer')", new Object[] {id});
        db.execSQL("INSERT INTO sources (id, name, type, url) VALUES (?, ?, 'M3U', ?)", new Object[] {id, name, url});
        db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (?, ?)", new Object[] {id, id});
    }

    /** Stores profile {@code id} ("Viewer") and an Xtream source of the same id ("Home") at the server, linked to it, and syncs it. */
    static void syncedXtreamViewer(SupportSQLiteDatabase db, int id, HttpServer server) throws InterruptedException {
        syncedXtreamViewer(db, id, server, "Home");
    }

    /** The same with the source named {@code name}. */
    static void syncedXtreamViewer(SupportSQLiteDatabase db, int id, HttpServer server, String name) throws InterruptedException {
        // The source URL points at the local server's port. The fixed credentials 'u' and 'p' are
        // what appear in its stream paths, as in /movie/u/p/8.mp4 and /series/u/p/9543.mkv below.
        db.execSQL("INSERT INTO profiles (id, name) VALUES (?, 'Viewer')", new Object[] {id});
        db.execSQL("INSERT INTO sources (id, name, type, url, username, password) VALUES (?, ?, 'XTREAM', ?, 'u', 'p')",
                new Object[] {id, name, "http://127.0.0.1:" + server.getAddress().getPort()});
        db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (?, ?)", new Object[] {id, id});
        // runBlocking runs performSync on the caller's thread, so the source's catalog rows are in
        // the database when this returns. The set holds only this source's id, so no other source
        // is synced.
        SyncManager sync = koin(SyncManager.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton((long) id), c));
    }

    /**
     * Ends a shell case of profile and source {@code id}: destroys the activity (when it started) and idles the main
     * looper, stops the server, then deletes the profile's progress and history, runs {@code content} (the deletes of
     * what the source holds), and deletes the link, the source and the profile.
     */
    public static void endShellCase(ActivityController<MainActivity> app, HttpServer server, SupportSQLiteDatabase db, int id,
            String... content) {
        // The activity is destroyed first so that its players and progress trackers stop before
        // their rows are deleted, and nothing writes progress back afterwards. app is null when
        // the case failed before setup returned.
        if (app != null) app.pause().stop().destroy();
        // Runs the main-thread work that the teardown posted, so none of it runs later against the
        // next case's rows.
        ShadowLooper.idleMainLooper();
        // A delay of 0 stops the server at once, even with exchanges still open.
        server.stop(0);
        // Progress and history rows that name the profile go first, ahead of the content and
        // source rows they may point at.
        db.execSQL("DELETE FROM playback_progress WHERE profileId = ?", new Object[] {id});
        db.execSQL("DELETE FROM watch_history WHERE profileId = ?", new Object[] {id});
        // The statements run in the order given, so callers list episodes before their series, and
        // series before categories or extra sources.
        for (String sql : content) {
            db.execSQL(sql);
        }
        // The link row goes before the source and the profile it joins.
        db.execSQL("DELETE FROM profile_sources WHERE profileId = ?", new Object[] {id});
        db.execSQL("DELETE FROM sources WHERE id = ?", new Object[] {id});
        db.execSQL("DELETE FROM profiles WHERE id = ?", new Object[] {id});
    }

    @Test
    public void progressGoesToTheStartingProfileOnly() throws Exception {
        // Both come from the app's koin container, so this case writes to the same database that
        // the app's code reads.
        OwnTVDatabase database = koin(OwnTVDatabase.class);
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        // Clears these tables so the insert helper's MAX(id) and the counts below see only this
        // case's rows. profiles is not cleared, so other profiles may remain.
        for (String table : new String[] {"playback_progress", "watch_history", "movies", "sources"}) {
            db.execSQL("DELETE FROM " + table);
        }
        // Each insert returns its new id, which feeds the next step: the source id goes into the
        // movie row, and the movie id into the lookup.
        long me = insert(db, "profiles", "INSERT INTO profiles (name) VALUES ('Me')");
        long source = insert(db, "sources", "INSERT INTO sources (name, type, url) VALUES ('Mine', 'M3U', 'http://127.0.0.1/a.m3u')");
        long id = insert(db, "movies", "INSERT INTO movies (sourceId, name, streamUrl) VALUES (?, 'Film', 'http://127.0.0.1/m.mp4')", source);
        // findById is a suspend DAO method, called through runBlocking with the continuation. The
        // cast is needed because runBlocking returns Object here.
        MovieEntry movie = (MovieEntry) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> database.movieDao().findById(id, c));

        // The repository is built by hand from the DAOs, the history repository and the settings.
        // Every other argument is null, so the save path below must run without those
        // collaborators.
        MovieRepositoryImpl model = new MovieRepositoryImpl(database.movieDao(), null, database.progressDao(), database.sourceDao(),
                database.profileDao(), null, database.historyDao(), new WatchHistoryRepository(database.historyDao()), null, null, null,
                settings);
        // profileId is the repository's current profile; for the first save it matches the profile
        // that the target names.
        model.profileId.setValue(me);
        // The target names profile me, and the save carries a position of 4200 ms out of 9000 ms.
        ProgressSaveCoroutine save = new ProgressSaveCoroutine(model, new MovieProgressTarget(movie, me, "k"), movie, 4200L, 9000L, 0);
        // invokeSuspend is called directly inside runBlocking, so the save has finished before the
        // counts below run.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> save.invokeSuspend(c));
        // Exactly one progress row holding both numbers shows that the save wrote the position and
        // duration for this movie and profile. The history count below shows that the same save
        // also recorded the watch.
        assertEquals(1, count(db, "SELECT COUNT(*) FROM playback_progress WHERE profileId = ? AND mediaType = 'MOVIE' AND itemId = ?"
                + " AND positionMs = 4200 AND durationMs = 9000", me, id));
        assertEquals(1, count(db, "SELECT COUNT(*) FROM watch_history WHERE profileId = ? AND itemId = ? AND positionMs = 4200", me, id));

        // Another profile became active while the film played: nothing more is written.
        model.profileId.setValue(me + 1000);
        // A fresh save built the same way but at 7000 ms. Its target still names me, while the
        // repository's profileId is now me + 1000, so the two no longer match.
        ProgressSaveCoroutine stale = new ProgressSaveCoroutine(model, new MovieProgressTarget(movie, me, "k"), movie, 7000L, 9000L, 0);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> stale.invokeSuspend(c));
        // Counted over all profiles: the 7000 ms save must land under neither profile.
        assertEquals(0, count(db, "SELECT COUNT(*) FROM playback_progress WHERE positionMs = 7000"));
        assertEquals(0, count(db, "SELECT COUNT(*) FROM watch_history WHERE positionMs = 7000"));
        // Their automatic ids would be a later case's fixed ones (the ids go on from the highest used).
        db.execSQL("DELETE FROM movies WHERE id = ?", new Object[] {id});
        db.execSQL("DELETE FROM sources WHERE id = ?", new Object[] {source});
        db.execSQL("DELETE FROM profiles WHERE id = ?", new Object[] {me});
    }

    @Test(timeout = 120_000)
    public void aMovieStreamThatFailsIsReportedToThePlayerModel() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back through getAddress.
        // Every path gets 404 with no body, since a length of -1 means no response body.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        // A bare view model and engine with no activity; the callbacks carry the engine's reports
        // into the model.
        PlayerViewModel model = new PlayerViewModel();
        ExoSubtitleEngine engine = new ExoSubtitleEngine(RuntimeEnvironment.getApplication(), new PlayerCallbacks(model, null));
        try {
            // Opens at start position 0. The only request goes to the 404 server, so the model's
            // error flow is the only result expected.
            engine.open("http://127.0.0.1:" + server.getAddress().getPort() + "/movie/u/p/7.mp4", 0L);
            long deadline = System.currentTimeMillis() + 30_000L;
            // The HTTP exchange runs on real threads, while work queued on the main looper runs
            // only when the test idles it. Each round therefore advances the looper's clock by 200
            // ms and runs what falls due, then sleeps 20 ms of real time. The 30 s wall-clock
            // deadline bounds the wait.
            while (model.errorFlow.getValue() == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            assertNotNull(model.errorFlow.getValue());
        } finally {
            // Release runs even when the assertion fails. The looper is idled after it so that the
            // release's posted work runs before the server goes away.
            engine.release();
            ShadowLooper.idleMainLooper();
            server.stop(0);
        }
    }

    /** From the start: the Movies section lists the profile's movie, and picking it plays its stream from the saved position. */
    @Test(timeout = 120_000)
    public void moviesSectionPlaysAPickedMovieFromItsSavedPosition() throws Exception {
        // A CopyOnWriteArrayList, because the server's threads add paths while this thread reads
        // the list.
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = LiveFallbackTest.notFoundServer(requests);
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        // Reads the active profile now, so that finally can put it back after this case switches
        // to 9201.
        long before = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first(settings.getActiveProfileId(), continuation));
        ActivityController<MainActivity> app = null;
        try {
            // Profile, source and link all carry id 9201, the id that endShellCase later deletes
            // by.
            viewerWithSource(db, 9201, "Films", "http://127.0.0.1/films.m3u");
            // The movie's stream points at the local server, so its request is recorded in
            // requests.
            db.execSQL("INSERT INTO movies (id, sourceId, name, streamUrl) VALUES (9201, 9201, 'Nebula Run', ?)",
                    new Object[] {"http://127.0.0.1:" + server.getAddress().getPort() + "/movie/9201.mp4"});
            // A saved position of 60000 ms out of 90000 for profile 9201 and this movie; the
            // position check below expects playback to start there.
            db.execSQL("INSERT INTO playback_progress (profileId, mediaType, itemId, positionMs, durationMs, updatedAt)"
                    + " VALUES (9201, 'MOVIE', 9201, 60000, 90000, 1)");
            // Set before the activity starts, so the shell opens on this profile and lists its
            // source's movie.
            settings.setActiveProfileId(9201L);

            // setup() takes the activity through creation up to resumed and visible.
            app = Robolectric.buildActivity(MainActivity.class).setup();
            openSection("Movies");
            // On failure, the message is the list of texts on screen.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Nebula Run"));
            long deadline = System.currentTimeMillis() + 30_000L;
            // Polls until the stream's path has been requested or 30 s of wall time have passed;
            // settle lets the UI and the player advance between checks.
            while (!requests.contains("/movie/9201.mp4") && System.currentTimeMillis() < deadline) {
                ScreenTexts.settle();
                Thread.sleep(20);
            }
            assertTrue(requests.toString(), requests.contains("/movie/9201.mp4"));
            // The Movies area's player engine reports the saved 60000 ms as its position, so it
            // was started at the saved position and not at 0.
            assertEquals(60000L, VodArea.movieModel(app.get()).player.getEngine().player.getCurrentPosition());

            // Away and back: the area composes again with the movie listed.
            assertTrue(ScreenTexts.clickWhenShown("Home"));
            // Leaving for Home and clicking Movies again recomposes the area. waitFor then checks
            // that the movie is listed again rather than the area coming back empty.
            assertTrue(ScreenTexts.clickWhenShown("Movies"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Nebula Run"));
        } finally {
            // The movie rows go in as content, so they are deleted before the source they belong
            // to.
            endShellCase(app, server, db, 9201, "DELETE FROM movies WHERE sourceId = 9201");
            // Restores the profile read at the start of the case.
            settings.setActiveProfileId(before);
        }
    }

    /** From the start: a movie whose stream answers 404 shows its failure's text in the player's HUD. */
    @Test(timeout = 120_000)
    public void movieAnswering404ShowsItsFailureInTheHud() throws Exception {
        // Its request list is never read; this case checks only the HUD's text.
        HttpServer server = LiveFallbackTest.notFoundServer(new CopyOnWriteArrayList<>());
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            viewerWithSource(db, 9202, "Films", "http://127.0.0.1/films.m3u");
            db.execSQL("INSERT INTO movies (id, sourceId, name, streamUrl) VALUES (9202, 9202, 'Lost Reel', ?)",
                    new Object[] {"http://127.0.0.1:" + server.getAddress().getPort() + "/movie/9202.mp4"});
            koin(SettingsRepository.class).setActiveProfileId(9202L);
            app = Robolectric.buildActivity(MainActivity.class).setup();
            openSection("Movies");
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Lost Reel"));
            // await's result is not used. The assertion after it repeats the check, so a miss
            // fails with the screen's texts in its message.
            ScreenTexts.await(500, () -> ScreenTexts.shown().contains("Stream not found (HTTP 404)."));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.shown().contains("Stream not found (HTTP 404)."));
        } finally {
            endShellCase(app, server, db, 9202, "DELETE FROM movies WHERE sourceId = 9202");
            // Sets the active profile to -1L rather than to a value read at the start.
            koin(SettingsRepository.class).setActiveProfileId(-1L);
        }
    }

    /**
     * From the start: a Stalker movie whose link fails gets a new one from the portal (slow to answer); another movie
     * picked meanwhile keeps the player: the first movie's new link is not opened over it.
     */
    @Test(timeout = 120_000)
    public void aStalkerMoviesLateNewLinkDoesNotReopenItOverTheMoviePickedSince() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        // Counted down once the portal has answered the second create_link.
        CountDownLatch secondLink = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A pool of four threads. The default executor handles exchanges on the single thread that
        // start() creates, so the second create_link's 3 s sleep would also hold back the plain
        // film's stream request, which the case waits for in the meantime.
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            // Each request is recorded as its path plus its query before it is answered, so the
            // count below includes the current request.
            requests.add(exchange.getRequestURI().getPath() + (query == null ? "" : "?" + query));
            String body = null;
            if (query != null && query.contains("action=create_link")) {
                // links is this request's place among the create_link calls. The first call gets 1
                // and an immediate answer naming portal-1.mp4; the second gets 2 and waits 3 s
                // before naming portal-2.mp4, which is the late new link.
                long links = requests.stream().filter(r -> r.contains("action=create_link")).count();
                if (links > 1) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        // Keeps the interrupt flag set; the answer is still sent.
                        Thread.currentThread().interrupt();
                    }
                }
                // The command carries the server's own port, so the link it returns also lands on
                // this server.
                body = "{\"js\":{\"cmd\":\"ffmpeg http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/movie/portal-" + links + ".mp4\"}}";
            } else if (query != null) {
                // Any other portal call: the handshake gets token T, and everything else gets an
                // empty js object.
                body = query.contains("action=handshake") ? "{\"js\":{\"token\":\"T\"}}" : "{\"js\":{}}";
            }
            byte[] bytes = body == null ? new byte[0] : body.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            // No query means a stream path such as /movie/portal-1.mp4. It gets 404 with no body,
            // which is how the first link fails.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            // Counted down only after portal-2's answer has been written, so the latch marks that
            // the late link has reached the app.
            if (body != null && body.contains("portal-2")) {
                secondLink.countDown();
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        long before = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first(settings.getActiveProfileId(), continuation));
        ActivityController<MainActivity> app = null;
        try {
            viewerWithSource(db, 9211, "Films", "http://127.0.0.1/films.m3u");
            // A second source of type STALKER, whose portal is on the local server. It is also
            // linked to profile 9211 below, so one Movies list holds both films.
            db.execSQL("INSERT INTO sources (id, name, type, url, mac) VALUES (9212, 'Box', 'STALKER', ?, '00:1A:79:00:00:11')",
                    new Object[] {base + "/stalker_portal/"});
            db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (9211, 9212)");
            // The Stalker movie's stream is a portal command rather than a URL, so playing it
            // first asks create_link.
            db.execSQL("INSERT INTO movies (id, sourceId, name, streamUrl) VALUES (9212, 9212, 'Portal Film', '/media/101.mpg')");
            // The plain film streams straight from the local server, where its path is recorded
            // and answered 404.
            db.execSQL("INSERT INTO movies (id, sourceId, name, streamUrl) VALUES (9211, 9211, 'Plain Film', ?)", new Object[] {base + "/movie/plain.mp4"});
            settings.setActiveProfileId(9211L);

            app = Robolectric.buildActivity(MainActivity.class).setup();
            openSection("Movies");
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Portal Film"));
            long deadline = System.currentTimeMillis() + 30_000L;
            // Waits for the second create_link, the one the portal answers only after 3 s. By then
            // the first link has failed and the app is waiting for a new one.
            while (requests.stream().filter(r -> r.contains("action=create_link")).count() < 2 && System.currentTimeMillis() < deadline) {
                ScreenTexts.settle();
                Thread.sleep(20);
            }
            // Picks the other movie while that answer is still pending.
            assertTrue(ScreenTexts.clickWhenShown("Plain Film"));
            // Uses the same deadline as the wait above, so both waits together take at most 30 s.
            while (!requests.contains("/movie/plain.mp4") && System.currentTimeMillis() < deadline) {
                ScreenTexts.settle();
                Thread.sleep(20);
            }
            // The plain film's stream was requested, and within 10 s the portal sent portal-2's
            // link.
            assertTrue(requests.toString(), requests.contains("/movie/plain.mp4") && secondLink.await(10, TimeUnit.SECONDS));
            // About 100 settle rounds with 20 ms sleeps give the app time to act on the late link
            // before the check.
            for (int i = 0; i < 100; i++) {
                ScreenTexts.settle();
                Thread.sleep(20);
            }
            // portal-2.mp4 must never have been requested; a request for it would mean the late
            // link had replaced Plain Film.
            assertTrue(requests.toString(), !requests.contains("/movie/portal-2.mp4"));
        } finally {
            // Source 9212 is outside endShellCase's id, so its link and its source row are removed
            // here. Its movie is removed by the content statement, which names both sources.
            db.execSQL("DELETE FROM profile_sources WHERE sourceId = 9212");
            db.execSQL("DELETE FROM sources WHERE id = 9212");
            endShellCase(app, server, db, 9211, "DELETE FROM movies WHERE sourceId IN (9211, 9212)");
            settings.setActiveProfileId(before);
        }
    }

    /**
     * From the start: a Stalker movie restarted in software after a hardware decoder failure, whose link then fails, gets
     * a new link from the portal, as before the restart (the restarted player had no expiry listener: it stopped).
     */
    @Test(timeout = 120_000)
    public void aStalkerMovieRestartedInSoftwareGetsANewLinkWhenItsLinkFails() throws Exception {
        // Held stream requests wait on this latch; the comment before its countDown tells what
        // they get afterwards.
        CountDownLatch expired = new CountDownLatch(1);
        // Counts every answer the function builds for a path outside /movie/. A rise after the
        // count is read means the app asked the portal again.
        java.util.concurrent.atomic.AtomicInteger portal = new java.util.concurrent.atomic.AtomicInteger();
        // The answer function needs the port before the server exists, so it reads the port from
        // this array, which is filled in right after creation.
        int[] port = {0};
        // Movie paths get null from the function. Every other path gets JSON with a token and a
        // command naming p1.mp4, p2.mp4 and so on, one number per answer.
        HttpServer server = PlayerToolsTest.holdingServer(expired, path -> path.startsWith("/movie/") ? null
                : "{\"js\":{\"token\":\"T\",\"cmd\":\"ffmpeg http://127.0.0.1:" + port[0] + "/movie/p" + portal.incrementAndGet() + ".mp4\"}}");
        port[0] = server.getAddress().getPort();
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            db.execSQL("INSERT INTO profiles (id, name) VALUES (9460, 'Viewer')");
            db.execSQL("INSERT INTO sources (id, name, type, url, mac) VALUES (9460, 'Box', 'STALKER', ?, '00:1A:79:00:00:60')",
                    new Object[] {"http://127.0.0.1:" + port[0] + "/stalker_portal/"});
            db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (9460, 9460)");
            // The stream is a portal command, so playing it starts with the portal.
            db.execSQL("INSERT INTO movies (id, sourceId, name, streamUrl) VALUES (9460, 9460, 'Portal Rescue', '/media/460.mpg')");
            koin(SettingsRepository.class).setActiveProfileId(9460L);
            app = Robolectric.buildActivity(MainActivity.class).setup();
            openSection("Movies");
            assertTrue(ScreenTexts.clickWhenShown("Portal Rescue"));
            // The Movies area's engine, read once; the check below waits until its player exists.
            ExoSubtitleEngine engine = VodArea.movieModel(app.get()).player.getEngine();
            assertTrue(ScreenTexts.await(500, () -> engine.player != null));
            // Reports a PlaybackException with ERROR_CODE_DECODER_INIT_FAILED to the engine's
            // listener, the failure that, as the case describes, restarts the movie in software.
            new SubtitleEngineListener(engine).onError(new kk1(new androidx.media3.common.PlaybackException("decoder", null,
                    androidx.media3.common.PlaybackException.ERROR_CODE_DECODER_INIT_FAILED)));
            // The number of portal answers so far; only requests after this point count as a new
            // link.
            int asked = portal.get();
            // The link expired: the held stream requests and every later one are answered 404.
            expired.countDown();
            // Passes only if the restarted player, once its link failed, made at least one more
            // portal request.
            assertTrue(ScreenTexts.await(500, () -> portal.get() > asked));
        } finally {
            // Counted down again so held requests end even when the case failed before the first
            // countDown; counting down a latch already at zero does nothing.
            expired.countDown();
            endShellCase(app, server, db, 9460, "DELETE FROM movies WHERE sourceId = 9460");
            koin(SettingsRepository.class).setActiveProfileId(-1L);
        }
    }

    /**
     * From the start: an episode of a Stalker source's series, picked in Series, plays the link that the portal's
     * create_link gives for its command and episode number, from its saved position (its command is no URL).
     */
    @Test(timeout = 120_000)
    public void seriesSectionPlaysAStalkerEpisodeThroughThePortalsLink() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(exchange.getRequestURI().getPath() + (query == null ? "" : "?" + query));
            // No query means the stream path, which gets 404. The handshake gets token T,
            // create_link names /series/real.mp4 on this server, and any other call gets an empty
            // js object.
            String body = query == null ? null : query.contains("action=handshake") ? "{\"js\":{\"token\":\"T\"}}"
                    : query.contains("action=create_link") ? "{\"js\":{\"cmd\":\"ffmpeg http://127.0.0.1:" + exchange.getLocalAddress().getPort()
                    + "/series/real.mp4\"}}" : "{\"js\":{}}";
            byte[] bytes = body == null ? new byte[0] : body.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        long before = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first(settings.getActiveProfileId(), continuation));
        ActivityController<MainActivity> app = null;
        try {
            db.execSQL("INSERT INTO profiles (id, name) VALUES (9210, 'Viewer')");
            db.execSQL("INSERT INTO sources (id, name, type, url, mac) VALUES (9210, 'Box', 'STALKER', ?, '00:1A:79:00:00:10')",
                    new Object[] {"http://127.0.0.1:" + server.getAddress().getPort() + "/stalker_portal/"});
            db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (9210, 9210)");
            // remoteId '201' is the series' id at the portal.
            db.execSQL("INSERT INTO series (id, sourceId, name, remoteId) VALUES (9210, 9210, 'Portal Show', '201')");
            // Season 1, episode 3. The streamUrl /media/201.mpg is the command sent to
            // create_link, and the 3 must arrive there as series=3.
            db.execSQL("INSERT INTO episodes (id, seriesId, seasonNumber, episodeNumber, name, streamUrl) VALUES (9210, 9210, 1, 3, 'Third', '/media/201.mpg')");
            // A saved position of 30000 ms out of 90000 for the episode.
            db.execSQL("INSERT INTO playback_progress (profileId, mediaType, itemId, positionMs, durationMs, updatedAt)"
                    + " VALUES (9210, 'EPISODE', 9210, 30000, 90000, 1)");
            settings.setActiveProfileId(9210L);

            app = Robolectric.buildActivity(MainActivity.class).setup();
            openSection("Series");
            // Opens the series, then picks the episode by its name.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Portal Show"));
            assertTrue(ScreenTexts.clickWhenShown("Third"));
            long deadline = System.currentTimeMillis() + 30_000L;
            while (!requests.contains("/series/real.mp4") && System.currentTimeMillis() < deadline) {
                ScreenTexts.settle();
                Thread.sleep(20);
            }
            assertTrue(requests.toString(), requests.contains("/series/real.mp4"));
            // The command is URL-encoded in the query, with %2F for each slash, and followed by
            // the episode number. The trailing & makes series=3 match as a whole parameter, so
            // series=30 would not pass.
            assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("type=vod&action=create_link&cmd=%2Fmedia%2F201.mpg&series=3&")));
            // The Series area plays through its queue player, whose position equals the saved
            // 30000 ms.
            assertEquals(30000L, VodArea.seriesModel(app.get()).queuePlayer.getEngine().player.getCurrentPosition());
        } finally {
            endShellCase(app, server, db, 9210, "DELETE FROM episodes WHERE seriesId = 9210", "DELETE FROM series WHERE sourceId = 9210");
            settings.setActiveProfileId(before);
        }
    }

    /**
     * From the start: while a Stalker episode plays, the next one is picked and its create_link answers 500. The first
     * episode plays on; its position is not saved as the picked episode's progress.
     */
    @Test(timeout = 120_000)
    public void seriesSectionSavesNoProgressForAnEpisodeWhosePortalLinkFailed() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        // 120 s of MP3, so the first episode keeps playing past the 10 s save interval.
        byte[] mp3 = emptyMp3(120);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(exchange.getRequestURI().getPath() + (query == null ? "" : "?" + query));
            // Only the second episode's create_link fails, as recognised by &series=2& in its
            // query.
            boolean failed = query != null && query.contains("action=create_link") && query.contains("&series=2&");
            // Stream paths, which have no query, get the MP3. The handshake gets a token, and a
            // working create_link names one.mp3 on this server. Every other call, including the
            // failed create_link, gets an empty js body.
            byte[] bytes = query == null ? mp3 : query.contains("action=handshake") ? "{\"js\":{\"token\":\"T\"}}".getBytes()
                    : query.contains("action=create_link") && !failed ? ("{\"js\":{\"cmd\":\"ffmpeg http://127.0.0.1:"
                    + exchange.getLocalAddress().getPort() + "/series/one.mp3\"}}").getBytes() : "{\"js\":{}}".getBytes();
            // The failed create_link returns status 500 with its body; every other request returns
            // 200 with the full length.
            exchange.sendResponseHeaders(failed ? 500 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            } catch (IOException closed) {
                // the player stopped reading
            }
        });
        server.start();
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        long before = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first(settings.getActiveProfileId(), continuation));
        ActivityController<MainActivity> app = null;
        try {
            db.execSQL("INSERT INTO profiles (id, name) VALUES (9211, 'Viewer')");
            db.execSQL("INSERT INTO sources (id, name, type, url, mac) VALUES (9211, 'Box', 'STALKER', ?, '00:1A:79:00:00:11')",
                    new Object[] {"http://127.0.0.1:" + server.getAddress().getPort() + "/stalker_portal/"});
            db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (9211, 9211)");
            // remoteId '301' is the series' id at the portal.
            db.execSQL("INSERT INTO series (id, sourceId, name, remoteId) VALUES (9211, 9211, 'Oscar', '301')");
            db.execSQL("INSERT INTO episodes (id, seriesId, seasonNumber, episodeNumber, name, streamUrl) VALUES (9211, 9211, 1, 1, 'O-One', '/media/301.mpg')");
            // Both episodes share one command, so only the episode number tells their create_link
            // calls apart.
            db.execSQL("INSERT INTO episodes (id, seriesId, seasonNumber, episodeNumber, name, streamUrl) VALUES (9212, 9211, 1, 2, 'O-Two', '/media/301.mpg')");
            settings.setActiveProfileId(9211L);

            app = Robolectric.buildActivity(MainActivity.class).setup();
            openSection("Series");
            assertTrue(ScreenTexts.clickWhenShown("Oscar"));
            assertTrue(ScreenTexts.clickWhenShown("O-One"));
            SeriesRepositoryImpl model = VodArea.seriesModel(app.get());
            // Waits until the first episode is actually playing, so there is a position to save.
            assertTrue(ScreenTexts.await(500, () -> model.queuePlayer.getEngine().player != null && model.queuePlayer.getEngine().player.isPlaying()));
            // Picks the second episode while the first one plays; its create_link then gets 500.
            assertTrue(ScreenTexts.clickWhenShown("O-Two"));
            // Waits until that create_link has been sent.
            assertTrue(ScreenTexts.await(300, () -> requests.stream().anyMatch(r -> r.contains("&series=2&"))));
            // Past the tracker's 10 s save interval (on the main looper's clock).
            ScreenTexts.await(600, () -> count(db, "SELECT COUNT(*) FROM playback_progress WHERE profileId = 9211") > 0);
            // The first episode still plays after the failed pick. Whatever the tracker saved
            // during the wait above, no row may name the picked episode 9212.
            assertTrue(model.queuePlayer.getEngine().player.isPlaying());
            assertEquals(0L, count(db, "SELECT COUNT(*) FROM playback_progress WHERE profileId = 9211 AND itemId = 9212"));
        } finally {
            endShellCase(app, server, db, 9211, "DELETE FROM episodes WHERE seriesId = 9211", "DELETE FROM series WHERE sourceId = 9211");
            settings.setActiveProfileId(before);
        }
    }

    /**
     * From the start: the Series section lists the profile's series and, once picked, its episodes; picking
     * one without a name (shown as "S1 E1") plays its stream from the saved position with the next episode queued.
     */
    @Test(timeout = 120_000)
    public void seriesSectionPlaysAPickedEpisodeFromItsSavedPositionWithTheNextQueued() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = LiveFallbackTest.notFoundServer(requests);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        long before = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first(settings.getActiveProfileId(), continuation));
        ActivityController<MainActivity> app = null;
        try {
            viewerWithSource(db, 9202, "Shows", "http://127.0.0.1/shows.m3u");
            db.execSQL("INSERT INTO series (id, sourceId, name) VALUES (9202, 9202, 'Orbit Tales')");
            // The first episode has no name, so the list shows it as S1 E1, the text clicked
            // below.
            db.execSQL("INSERT INTO episodes (id, seriesId, seasonNumber, episodeNumber, name, streamUrl) VALUES (9202, 9202, 1, 1, NULL, ?)",
                    new Object[] {base + "/series/9202.mp4"});
            db.execSQL("INSERT INTO episodes (id, seriesId, seasonNumber, episodeNumber, name, streamUrl) VALUES (9203, 9202, 1, 2, 'Landing', ?)",
                    new Object[] {base + "/series/9203.mp4"});
            db.execSQL("INSERT INTO playback_progress (profileId, mediaType, itemId, positionMs, durationMs, updatedAt)"
                    + " VALUES (9202, 'EPISODE', 9202, 30000, 90000, 1)");
            settings.setActiveProfileId(9202L);

            app = Robolectric.buildActivity(MainActivity.class).setup();
            openSection("Series");
            assertTrue(tv.own.owntv.ScreenTexts.shown().toString(), tv.own.owntv.ScreenTexts.clickWhenShown("Orbit Tales"));
            // Waiting for Landing makes sure the episodes are listed before the click.
            assertTrue(tv.own.owntv.ScreenTexts.waitFor("Landing"));
            assertTrue(tv.own.owntv.ScreenTexts.clickWhenShown("S1 E1"));
            long deadline = System.currentTimeMillis() + 30_000L;
            while (!requests.contains("/series/9202.mp4") && System.currentTimeMillis() < deadline) {
                tv.own.owntv.ScreenTexts.settle();
                Thread.sleep(20);
            }
            assertTrue(requests.toString(), requests.contains("/series/9202.mp4"));
            // The queue holds the series' episodes in order: index 0 is the picked S1 E1, and
            // index 1 is the next one, 9203.
            PlayerSession player = VodArea.seriesModel(app.get()).queuePlayer;
            assertEquals(30000L, player.getEngine().player.getCurrentPosition());
            assertEquals(0, player.getCurrentIndex());
            assertEquals(base + "/series/9203.mp4", player.getQueue().get(1).getStreamUrl());
        } finally {
            endShellCase(app, server, db, 9202, "DELETE FROM episodes WHERE seriesId = 9202", "DELETE FROM series WHERE sourceId = 9202");
            settings.setActiveProfileId(before);
        }
    }

    /**
     * From the start: near the end of an episode picked in Series (a minute of WAV audio, played from 30 s on and then held),
     * the HUD's next-episode prompt names the queue's next episode in season and episode order (S1 E10 after S1 E2, before
     * S2 E1), and its button plays that one.
     */
    @Test(timeout = 120_000)
    public void theHudsNextEpisodePromptPlaysTheNextEpisodeInSeasonAndEpisodeOrder() throws Exception {
        // Starts from a playable WAV that LiveFallbackTest builds for 60 seconds.
        byte[] wav = LiveFallbackTest.playableWav(60);
        // Writes little-endian sizes into the header: at offset 4, the RIFF size, 36 plus the data
        // length, which is 960036; at offset 40, the data length itself, 16000 × 60 = 960000. The
        // file thus declares the full minute.
        ByteBuffer.wrap(wav).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(4, 36 + 16000 * 60).putInt(40, 16000 * 60);
        CountDownLatch done = new CountDownLatch(1);
        // Sends only the 44-byte header plus 16000 × 31 = 496000 data bytes, 496044 bytes in all,
        // then stalls until done is counted down. The file stops just past 30 s, and playback
        // holds there as the case describes.
        HttpServer server = LiveFallbackTest.stallingServer(java.util.Arrays.copyOf(wav, 44 + 16000 * 31), done);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        long before = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first(settings.getActiveProfileId(), continuation));
        ActivityController<MainActivity> app = null;
        try {
            viewerWithSource(db, 9620, "Shows", "http://127.0.0.1/shows.m3u");
            db.execSQL("INSERT INTO series (id, sourceId, name) VALUES (9620, 9620, 'Star Log')");
            // Rows are {id, season, episode, name}, inserted out of order. Sorted by season and
            // then episode number, the queue is Launch S1 E1 (9622), Landing S1 E2 (9621), Drift
            // S1 E10 (9623), Return S2 E1 (9620). A text sort would put E10 before E2.
            Object[][] episodes = {{9620, 2, 1, "Return"}, {9621, 1, 2, "Landing"}, {9622, 1, 1, "Launch"}, {9623, 1, 10, "Drift"}};
            for (Object[] e : episodes) {
                db.execSQL("INSERT INTO episodes (id, seriesId, seasonNumber, episodeNumber, name, streamUrl) VALUES (?, 9620, ?, ?, ?, ?)",
                        new Object[] {e[0], e[1], e[2], e[3], base + "/series/" + e[0] + ".wav"});
            }
            // Landing, S1 E2, saved at 30000 ms out of 60000.
            db.execSQL("INSERT INTO playback_progress (profileId, mediaType, itemId, positionMs, durationMs, updatedAt)"
                    + " VALUES (9620, 'EPISODE', 9621, 30000, 60000, 1)");
            settings.setActiveProfileId(9620L);

            app = Robolectric.buildActivity(MainActivity.class).setup();
            openSection("Series");
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Star Log"));
            // Drift is waited for so that all four episodes are listed before Landing is clicked.
            assertTrue(ScreenTexts.waitFor("Drift"));
            assertTrue(ScreenTexts.clickWhenShown("Landing"));
            // The prompt's text starts with the next episode's name followed by a middle dot. Up
            // to 1500 rounds are allowed for playback to come near the end.
            boolean prompted = ScreenTexts.await(1500, () -> ScreenTexts.shown().stream().anyMatch(text -> text.startsWith("Drift \u00b7 ")));
            assertTrue(ScreenTexts.shown().toString(), prompted);
            // Clicks the prompt's play-sign button.
            assertTrue(ScreenTexts.clickWhenShown("\u25b6"));
            ExoSubtitleEngine engine = VodArea.seriesModel(app.get()).queuePlayer.getEngine();
            // The engine's current URL must become Drift's stream, 9623.wav; otherwise the message
            // shows which URL it is.
            assertTrue(String.valueOf(engine.currentUrl),
                    ScreenTexts.await(500, () -> (base + "/series/9623.wav").equals(engine.currentUrl)));
            // Drift sits at index 2 in the sorted queue traced above.
            assertEquals(2, VodArea.seriesModel(app.get()).queuePlayer.getCurrentIndex());
        } finally {
            // Releases the stalled stream before cleanup.
            done.countDown();
            endShellCase(app, server, db, 9620, "DELETE FROM episodes WHERE seriesId = 9620", "DELETE FROM series WHERE sourceId = 9620");
            settings.setActiveProfileId(before);
        }
    }

    /**
     * From the start: a re-sync of an Xtream source while one of its series is open in the Series section gives the series
     * a new row (its episode moves there); the series stays open with its episode, which plays on the new row.
     */
    @Test(timeout = 120_000)
    public void anOpenSeriesStaysOpenWithItsEpisodesAcrossAResync() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        // A separate server for the episode's stream, so its request never reaches the Xtream API
        // server.
        HttpServer streams = LiveFallbackTest.notFoundServer(requests);
        // The API answers get_series with one series, series_id 9, named Gamma.
        HttpServer server = SourceResyncTest.xtreamServer("get_series", "[{\"series_id\":9,\"name\":\"Gamma\"}]");
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        SyncManager sync = koin(SyncManager.class);
        ActivityController<MainActivity> app = null;
        try {
            syncedXtreamViewer(db, 9203, server);
            // The episode is inserted with INSERT … SELECT, so it lands on the series row the sync
            // created, whose id is not known in advance.
            db.execSQL("INSERT INTO episodes (seriesId, seasonNumber, episodeNumber, name, streamUrl, remoteId) SELECT id, 1, 1, 'G-One', ?, '901'"
                    + " FROM series WHERE sourceId = 9203", new Object[] {"http://127.0.0.1:" + streams.getAddress().getPort() + "/series/u/p/901.mkv"});
            settings.setActiveProfileId(9203L);

            app = Robolectric.buildActivity(MainActivity.class).setup();
            openSection("Series");
            assertTrue(ScreenTexts.clickWhenShown("Gamma"));
            assertTrue(ScreenTexts.waitFor("G-One"));
            // Re-syncs while the series is open, which, as the case describes, gives the series a
            // new row.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(9203L), c));
            // count reads the new row's id, and fails if the source has no series row.
            long resynced = count(db, "SELECT id FROM series WHERE sourceId = 9203");
            // The list reads the re-synced rows.
            ScreenTexts.await(100, () -> false);
            // Clicking the episode after the re-sync shows that the open series still lists it.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("G-One"));
            SeriesRepositoryImpl model = VodArea.seriesModel(app.get());
            // The session is set once playback starts, and its series id must be the re-synced
            // row's.
            ScreenTexts.await(500, () -> model.seriesSession != null);
            assertEquals(resynced, model.seriesSession.getSeries().id);
        } finally {
            // The stream server is not passed to endShellCase, so it is stopped here.
            streams.stop(0);
            // Episodes are found through their series' source, because their seriesId is not
            // fixed.
            endShellCase(app, server, db, 9203, "DELETE FROM episodes WHERE seriesId IN (SELECT id FROM series WHERE sourceId = 9203)",
                    "DELETE FROM series WHERE sourceId = 9203", "DELETE FROM categories WHERE sourceId = 9203");
            settings.setActiveProfileId(-1L);
        }
    }

    /**
     * From the start: an Xtream server lists one series twice ("Gamma A", "Gamma B": one series_id). Gamma A, open in the
     * Series section, stays open with its episode when another source is synced (its row still listed), and after a
     * re-sync of its source its new row is open, where its episode moved, not its twin's.
     */
    @Test(timeout = 120_000)
    public void anOpenSeriesKeepsToItsOwnRowBesideATwinAcrossSyncs() throws Exception {
        // Both entries share series_id 9, so one sync stores two series rows for a single provider
        // id.
        HttpServer server = SourceResyncTest.xtreamServer("get_series", "[{\"series_id\":9,\"name\":\"Gamma A\"},{\"series_id\":9,\"name\":\"Gamma B\"}]");
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        SyncManager sync = koin(SyncManager.class);
        ActivityController<MainActivity> app = null;
        try {
            syncedXtreamViewer(db, 9207, server);
            // Only Gamma A's row gets the episode. Gamma B has none, which is how the checks below
            // tell the two rows apart.
            db.execSQL("INSERT INTO episodes (seriesId, seasonNumber, episodeNumber, name, streamUrl, remoteId) SELECT id, 1, 1, 'GA-One',"
                    + " 'http://127.0.0.1/series/u/p/901.mkv', '901' FROM series WHERE sourceId = 9207 AND name = 'Gamma A'");
            settings.setActiveProfileId(9207L);

            app = Robolectric.buildActivity(MainActivity.class).setup();
            openSection("Series");
            assertTrue(ScreenTexts.clickWhenShown("Gamma A"));
            assertTrue(ScreenTexts.waitFor("GA-One"));
            // Another source on the same server, not linked to profile 9207; its sync stores its
            // own Gamma A and Gamma B rows.
            db.execSQL("INSERT INTO sources (id, name, type, url, username, password) VALUES (9208, 'Else', 'XTREAM', ?, 'u', 'p')",
                    new Object[] {"http://127.0.0.1:" + server.getAddress().getPort()});
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(9208L), c));
            // Gives the screen up to 100 rounds to lose GA-One; the next line then requires that
            // it is still shown.
            ScreenTexts.await(100, () -> !ScreenTexts.shown().contains("GA-One"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.shown().contains("GA-One"));

            // Re-syncs Gamma A's own source.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(9207L), c));
            // Reads Gamma A's new row by source and name. Gamma B shares the provider id, so the
            // name is what separates the twins.
            long resynced = count(db, "SELECT id FROM series WHERE sourceId = 9207 AND name = 'Gamma A'");
            // The list reads the re-synced rows.
            ScreenTexts.await(100, () -> false);
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("GA-One"));
            SeriesRepositoryImpl model = VodArea.seriesModel(app.get());
            ScreenTexts.await(500, () -> model.seriesSession != null);
            // The open session is on Gamma A's new row, not on Gamma B's.
            assertEquals(resynced, model.seriesSession.getSeries().id);
        } finally {
            // Covers both sources' rows, and deletes source 9208, which endShellCase's id does not
            // reach.
            endShellCase(app, server, db, 9207, "DELETE FROM episodes WHERE seriesId IN (SELECT id FROM series WHERE sourceId IN (9207, 9208))",
                    "DELETE FROM series WHERE sourceId IN (9207, 9208)", "DELETE FROM categories WHERE sourceId IN (9207, 9208)",
                    "DELETE FROM sources WHERE id = 9208");
            settings.setActiveProfileId(-1L);
        }
    }

    /**
     * From the start: an Xtream series opened in the Series section gets its episodes from the provider ({@code get_series_info},
     * episodes keyed by season), shown in play order; a picked one asks its stream at {@code /series/<user>/<pass>/<id>.<ext>}.
     * (Nothing fetched them: it showed "No episodes".)
     */
    @Test(timeout = 120_000)
    public void anXtreamSeriesOpenedFromTheStartFetchesAndPlaysItsEpisodes() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only the API path answers with JSON, and the end of the query selects the answer.
        server.createContext("/player_api.php", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            // The series list gives id 77 as a string. get_series_info keys the episodes by
            // season, with season 2 first; episode_num comes once as a string and once as a
            // number. Every other action gets an empty list.
            String body = query.endsWith("action=get_series") ? "[{\"series_id\":\"77\",\"name\":\"Delta Run\"}]"
                    : query.endsWith("action=get_series_info&series_id=77") ? "{\"info\":{},\"episodes\":{"
                            + "\"2\":[{\"id\":\"9543\",\"episode_num\":\"1\",\"title\":\"D-Two\",\"container_extension\":\"mkv\"}],"
                            + "\"1\":[{\"id\":\"9542\",\"episode_num\":1,\"title\":\"D-One\",\"container_extension\":\"mp4\"}]}}"
                    : "[]";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        // Stream paths are recorded and answered 404.
        server.createContext("/series/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            // The sync stores Delta Run without episodes, so opening it is what must fetch them.
            syncedXtreamViewer(db, 9540, server);
            settings.setActiveProfileId(9540L);

            app = Robolectric.buildActivity(MainActivity.class).setup();
            openSection("Series");
            assertTrue(ScreenTexts.clickWhenShown("Delta Run"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("D-Two"));
            List<String> shown = ScreenTexts.shown();
            // D-One, in season 1, must come before D-Two, in season 2, even though the provider
            // lists season 2 first.
            assertTrue(shown.toString(), shown.contains("D-One") && shown.indexOf("D-One") < shown.indexOf("D-Two"));
            assertTrue(ScreenTexts.clickWhenShown("D-Two"));
            // The stream path is built from the credentials u and p, the episode id 9543 and its
            // extension mkv.
            assertTrue(requests.toString(), ScreenTexts.await(500, () -> requests.contains("/series/u/p/9543.mkv")));
        } finally {
            endShellCase(app, server, db, 9540, "DELETE FROM episodes WHERE seriesId IN (SELECT id FROM series WHERE sourceId = 9540)",
                    "DELETE FROM series WHERE sourceId = 9540", "DELETE FROM categories WHERE sourceId = 9540");
            settings.setActiveProfileId(-1L);
        }
    }

    /**
     * A portal whose series 501 has seasons 2 (episodes 1 and 2) and 1 (episode 1) on one page (season 2 first), answering
     * {@code noJs} times without "js" before; every request goes to {@code requests}.
     */
    static HttpServer seasonsPortal(List<String> requests, int noJs) throws IOException {
        // The counter sits in an array so that the handler lambda can change it. It counts the
        // requests for page 1 of series 501's ordered list.
        int[] refused = {0};
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(exchange.getRequestURI().getPath() + (query == null ? "" : "?" + query));
            // No query gets an empty body and 404, and the handshake gets token T. Anything other
            // than page 1 of series 501's ordered list gets an empty js object. The first noJs of
            // those page requests get an error object with no js, and later ones get the two
            // seasons. With noJs at 1, the first request is refused and the second gets the
            // seasons.
            String body = query == null ? "" : query.contains("action=handshake") ? "{\"js\":{\"token\":\"T\"}}"
                    : !query.contains("type=series&action=get_ordered_list&movie_id=501&p=1&") ? "{\"js\":{}}"
                    : refused[0]++ < noJs ? "{\"error\":\"Authorization failed\"}"
                    : "{\"js\":{\"total_items\":2,\"max_page_items\":14,\"data\":[{\"id\":\"501:2\",\"name\":\"Season 2\","
                    + "\"cmd\":\"/media/501-2.mpg\",\"series\":[1,2]},{\"id\":\"501:1\",\"name\":\"Season 1\",\"cmd\":\"/media/501-1.mpg\",\"series\":[1]}]}}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The 404 is sent with a length of -1, so writing the empty body adds nothing.
            exchange.sendResponseHeaders(query == null ? 404 : 200, query == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    /**
     * From the start: a Stalker series opened in the Series section gets its episodes from the portal (the seasons of
     * {@code type=series&action=get_ordered_list&movie_id=}, each season's episode numbers), shown in play order; a picked
     * one asks the portal's create_link for its season's command and its number. (Nothing fetched them: "No episodes".)
     */
    @Test(timeout = 120_000)
    public void aStalkerSeriesOpenedFromTheStartFetchesItsSeasonsAndPlaysAnEpisode() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        // With noJs at 0, the first ordered-list request already gets the seasons.
        HttpServer server = seasonsPortal(requests, 0);
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            db.execSQL("INSERT INTO profiles (id, name) VALUES (9850, 'Viewer')");
            db.execSQL("INSERT INTO sources (id, name, type, url, mac) VALUES (9850, 'Box', 'STALKER', ?, '00:1A:79:00:98:50')",
                    new Object[] {"http://127.0.0.1:" + server.getAddress().getPort() + "/stalker_portal/"});
            db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (9850, 9850)");
            // remoteId '501' is the id the ordered list is asked for. No episode rows exist until
            // the series is opened.
            db.execSQL("INSERT INTO series (id, sourceId, name, remoteId) VALUES (9850, 9850, 'Echo Bay', '501')");
            settings.setActiveProfileId(9850L);

            app = Robolectric.buildActivity(MainActivity.class).setup();
            openSection("Series");
            assertTrue(ScreenTexts.clickWhenShown("Echo Bay"));
            // S2 E2 appears only once each season's episode numbers have been turned into
            // episodes: season 2's [1, 2] and season 1's [1] make three.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("S2 E2"));
            List<String> shown = ScreenTexts.shown();
            // Play order puts season 1 first, even though the portal listed season 2 first.
            assertTrue(shown.toString(), shown.indexOf("S1 E1") >= 0 && shown.indexOf("S1 E1") < shown.indexOf("S2 E1")
                    && shown.indexOf("S2 E1") < shown.indexOf("S2 E2"));
            assertTrue(ScreenTexts.clickWhenShown("S2 E2"));
            // Picking S2 E2 asks create_link for season 2's command, URL-encoded, with series=2.
            assertTrue(requests.toString(), ScreenTexts.await(500,
                    () -> requests.stream().anyMatch(r -> r.contains("type=vod&action=create_link&cmd=%2Fmedia%2F501-2.mpg&series=2&"))));
        } finally {
            // Episodes are deleted before their series, and the series by its fixed id.
            endShellCase(app, server, db, 9850, "DELETE FROM episodes WHERE seriesId = 9850", "DELETE FROM series WHERE id = 9850");
            settings.setActiveProfileId(-1L);
        }
    }

    /** A Stalker series whose seasons the portal answers without "js" is not marked fetched: its next open gets them. */
    @Test(timeout = 60_000)
    public void aStalkerSeriesWhoseSeasonsCameWithoutJsIsAskedAgain() throws Exception {
        // With noJs at 1, the first ordered-list request gets no js.
        HttpServer server = seasonsPortal(new CopyOnWriteArrayList<>(), 1);
        OwnTVDatabase database = koin(OwnTVDatabase.class);
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        try {
            db.execSQL("INSERT INTO sources (id, name, type, url, mac) VALUES (9852, 'Box', 'STALKER', ?, '00:1A:79:00:98:52')",
                    new Object[] {"http://127.0.0.1:" + server.getAddress().getPort() + "/stalker_portal/"});
            db.execSQL("INSERT INTO series (id, sourceId, name, remoteId) VALUES (9852, 9852, 'Echo Cove', '501')");
            SeriesDao dao = database.seriesDao();
            UserDataRelay relay = koin(UserDataRelay.class);
            for (int open = 0; open < 2; open++) {
                // Each round reads the series row afresh, so the second open sees what the first
                // one stored, including episodesSyncedAt.
                Scope series = (Scope) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.getSeries(9852L, c));
                // Asks the relay for the series' episodes, with the row just read and the DAO.
                List<?> episodes = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> relay.episodesOf(series, dao, c));
                // Round 0 gets the refused answer and no episodes. Round 1 gets the seasons and
                // three episodes: S2 E1, S2 E2 and S1 E1.
                assertEquals(open == 0 ? 0 : 3, episodes.size());
                // episodesSyncedAt must still read 0 after the refused answer and must be set
                // after the good one, so the series was asked again rather than taken as already
                // fetched.
                assertEquals(open == 0, count(db, "SELECT episodesSyncedAt FROM series WHERE id = 9852") == 0L);
            }
        } finally {
            // There is no activity here, so the server is stopped directly, and the rows are
            // deleted with the episodes first and the source last.
            server.stop(0);
            db.execSQL("DELETE FROM episodes WHERE seriesId = 9852");
            db.execSQL("DELETE FROM series WHERE id = 9852");
            db.execSQL("DELETE FROM sources WHERE id = 9852");
        }
    }

    /**
     * An MP3 file of {@code seconds} of empty frames (MPEG-1 Layer III, 128 kb/s, 44.1 kHz): no decoder here takes its
     * track, so the built-in player plays it on its own clock.
     */
    static byte[] emptyMp3(int seconds) {
        // The capacity is a whole number of 417-byte frames: seconds × 44100 / 1152 in integer
        // division, times 417. For 120 s that is 5292000 / 1152 = 4593 frames, or 1915281 bytes;
        // for 60 s it is 2296 frames, or 957432 bytes.
        ByteBuffer mp3 = ByteBuffer.allocate(seconds * 44100 / 1152 * 417);
        // Each pass writes a frame's four leading bytes and skips its 413 zero bytes. Because the
        // capacity is an exact multiple of 417, the last skip lands on the limit and the loop ends
        // without an overflow.
        while (mp3.hasRemaining()) {
            mp3.put(new byte[] {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0}).position(mp3.position() + 413);
        }
        // The buffer was allocated rather than wrapped, so array() is its whole backing array,
        // every frame included.
        return mp3.array();
    }

    /**
     * From the start: an Xtream movie listed with {@code "container_extension": null} plays its stream as {@code .mp4}, as
     * one listed without the field does (it played {@code 8.null}, which the provider answers 404).
     */
    @Test(timeout = 120_000)
    public void anXtreamMovieWithANullContainerExtensionPlaysItsMp4Stream() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        // The API lists stream 8 with container_extension set to JSON null.
        HttpServer server = SourceResyncTest.xtreamServer("get_vod_streams",
                "[{\"stream_id\":8,\"name\":\"Kestrel Null\",\"container_extension\":null}]");
        // Movie stream paths are recorded and answered 404; only the first one is checked.
        server.createContext("/movie/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            syncedXtreamViewer(db, 9220, server);
            koin(SettingsRepository.class).setActiveProfileId(9220L);
            app = Robolectric.buildActivity(MainActivity.class).setup();
            openSection("Movies");
            assertTrue(ScreenTexts.clickWhenShown("Kestrel Null"));
            assertTrue(requests.toString(), ScreenTexts.await(500, () -> !requests.isEmpty()));
            // The first request must carry the mp4 extension along with the u and p credentials.
            assertEquals("/movie/u/p/8.mp4", requests.get(0));
        } finally {
            endShellCase(app, server, db, 9220, "DELETE FROM movies WHERE sourceId = 9220", "DELETE FROM categories WHERE sourceId = 9220");
            koin(SettingsRepository.class).setActiveProfileId(-1L);
        }
    }

    /** From the start: a movie listed with {@code "year":0} (the account's catalog bridge's row of a title without a year) shows no year in the HUD. */
    @Test(timeout = 120_000)
    public void aMovieListedWithYearZeroShowsNoYearInTheHud() throws Exception {
        // The entry carries year 0 and a category id, both stored under this source by the sync.
        HttpServer server = SourceResyncTest.xtreamServer("get_vod_streams",
                "[{\"stream_id\":9,\"name\":\"Kestrel Yearless\",\"category_id\":\"madar\",\"year\":0}]");
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            syncedXtreamViewer(db, 9770, server);
            koin(SettingsRepository.class).setActiveProfileId(9770L);
            app = Robolectric.buildActivity(MainActivity.class).setup();
            openSection("Movies");
            assertTrue(ScreenTexts.clickWhenShown("Kestrel Yearless"));
            // Audio on screen shows that the HUD is up before its texts are checked.
            assertTrue(ScreenTexts.waitFor("Audio"));
            // No shown text may be exactly 0. contains compares whole texts, so a year rendered as
            // its own text would fail here.
            assertTrue(ScreenTexts.shown().toString(), !ScreenTexts.shown().contains("0"));
        } finally {
            endShellCase(app, server, db, 9770, "DELETE FROM movies WHERE sourceId = 9770", "DELETE FROM categories WHERE sourceId = 9770");
            koin(SettingsRepository.class).setActiveProfileId(-1L);
        }
    }

    /**
     * From the start: a re-sync of an Xtream source while one of its movies plays in the Movies section gives the movie a
     * new row (its saved position moves there); the playing movie's next progress save lands on the new row.
     */
    @Test(timeout = 120_000)
    public void aPlayingMovieSavesItsProgressOnItsNewRowAfterAResync() throws Exception {
        // The API lists stream 7 with extension mp3, so its stream path ends in .mp3 and is
        // answered by the handler below.
        HttpServer server = SourceResyncTest.xtreamServer("get_vod_streams",
                "[{\"stream_id\":7,\"name\":\"Kestrel Bay\",\"container_extension\":\"mp3\"}]");
        server.createContext("/movie/", exchange -> {
            // Every stream request gets 60 s of MP3, so the player keeps playing through the
            // tracker's saves.
            byte[] bytes = emptyMp3(60);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            } catch (IOException closed) {
                // The player closed the request (a seek).
            }
        });
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        SyncManager sync = koin(SyncManager.class);
        ActivityController<MainActivity> app = null;
        try {
            syncedXtreamViewer(db, 9204, server);
            // Puts a saved position of 20000 ms out of 60000 on the synced movie's row, whatever
            // id the sync gave it.
            db.execSQL("INSERT INTO playback_progress (profileId, mediaType, itemId, positionMs, durationMs, updatedAt)"
                    + " SELECT 9204, 'MOVIE', id, 20000, 60000, 1 FROM movies WHERE sourceId = 9204");
            settings.setActiveProfileId(9204L);

            app = Robolectric.buildActivity(MainActivity.class).setup();
            openSection("Movies");
            assertTrue(ScreenTexts.clickWhenShown("Kestrel Bay"));
            ExoSubtitleEngine engine = VodArea.movieModel(app.get()).player.getEngine();
            // Waits until playback runs, so the tracker has a position to save.
            assertTrue(ScreenTexts.await(500, () -> engine.player != null && engine.player.isPlaying()));
            // Re-syncs the source during playback, which, as the case describes, gives the movie a
            // new row and moves its progress there.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(9204L), c));
            long resynced = count(db, "SELECT id FROM movies WHERE sourceId = 9204");
            // The updatedAt of the moved progress row; count fails if no progress row is on the
            // new id. Any later save must have a greater value.
            long moved = count(db, "SELECT updatedAt FROM playback_progress WHERE profileId = 9204 AND itemId = ?", resynced);
            // The tracker saves every 10 s of play.
            ScreenTexts.await(1000, () -> count(db, "SELECT COUNT(*) FROM playback_progress WHERE profileId = 9204 AND updatedAt > ?", moved) > 0);
            // Exactly one newer row exists, and it is on the re-synced id, so the next save went
            // to the new row and not to the old id.
            assertEquals(1, count(db, "SELECT COUNT(*) FROM playback_progress WHERE profileId = 9204 AND itemId = ? AND updatedAt > ?",
                    resynced, moved));
        } finally {
            endShellCase(app, server, db, 9204, "DELETE FROM movies WHERE sourceId = 9204", "DELETE FROM categories WHERE sourceId = 9204");
            settings.setActiveProfileId(-1L);
        }
    }

    /**
     * From the start: an M3U playlist lists one movie file twice ("Twin Alpha", "Twin Beta": one provider id). While Twin
     * Alpha plays, another source's sync (Twin Alpha's row still listed) keeps its progress target on its row, and a
     * re-sync of its source moves it to Twin Alpha's new row (where its progress moves), not to its twin's.
     */
    @Test(timeout = 120_000)
    public void aPlayingMovieKeepsToItsOwnRowBesideATwinAcrossSyncs() throws Exception {
        // Held stream requests are released when this is counted down at the end.
        CountDownLatch done = new CountDownLatch(1);
        // The answer function builds the playlist after the server exists, so the base URL goes
        // into an array that is filled after creation.
        String[] base = {""};
        // The playlist as asked; the movie's stream request is held until the case ends.
        HttpServer server = PlayerToolsTest.holdingServer(done, path -> path.endsWith(".m3u") ? "#EXTM3U\n#EXTINF:-1,Twin Alpha\n"
                + base[0] + "/movie/twin.mp4\n#EXTINF:-1,Twin Beta\n" + base[0] + "/movie/twin.mp4\n" : null);
        base[0] = "http://127.0.0.1:" + server.getAddress().getPort();
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        SyncManager sync = koin(SyncManager.class);
        ActivityController<MainActivity> app = null;
        try {
            // The M3U source's URL is the local server's playlist.
            viewerWithSource(db, 9205, "Twins", base[0] + "/list.m3u");
            // The first sync stores Twin Alpha and Twin Beta as two movie rows that share one
            // stream URL.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(9205L), c));
            settings.setActiveProfileId(9205L);

            app = Robolectric.buildActivity(MainActivity.class).setup();
            openSection("Movies");
            assertTrue(ScreenTexts.clickWhenShown("Twin Alpha"));
            MovieRepositoryImpl model = VodArea.movieModel(app.get());
            // progressTarget is set once playback of the picked movie starts.
            assertTrue(ScreenTexts.await(500, () -> model.progressTarget != null));
            long alpha = count(db, "SELECT id FROM movies WHERE sourceId = 9205 AND name = 'Twin Alpha'");
            // A second source reading the same playlist, not linked to the profile; its sync adds
            // its own pair of twins.
            db.execSQL("INSERT INTO sources (id, name, type, url) VALUES (9206, 'Else', 'M3U', ?)", new Object[] {base[0] + "/list.m3u"});
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(9206L), c));
            // Gives the target up to 100 rounds to leave Alpha's row; the assertion then requires
            // that it stayed.
            ScreenTexts.await(100, () -> model.progressTarget.getMovie().id != alpha);
            assertEquals(alpha, model.progressTarget.getMovie().id);

            // Re-syncs Alpha's own source, which, as the case describes, gives Twin Alpha a new
            // row.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(9205L), c));
            // Read by name, the only thing that separates Alpha from Beta.
            long resynced = count(db, "SELECT id FROM movies WHERE sourceId = 9205 AND name = 'Twin Alpha'");
            ScreenTexts.await(100, () -> model.progressTarget.getMovie().id != alpha);
            // The target followed Alpha to her new row.
            assertEquals(resynced, model.progressTarget.getMovie().id);
        } finally {
            done.countDown();
            endShellCase(app, server, db, 9205, "DELETE FROM movies WHERE sourceId IN (9205, 9206)",
                    "DELETE FROM categories WHERE sourceId IN (9205, 9206)", "DELETE FROM sources WHERE id = 9206");
            settings.setActiveProfileId(-1L);
        }
    }

    /**
     * From the start: an M3U playlist's "Zulu Film" (no tvg-id: its URL is its provider id) plays; a re-sync that moves its file
     * moves its progress target to its new row by its name, where the re-sync moves its progress.
     */
    @Test(timeout = 120_000)
    public void aPlayingPlaylistMovieFollowsItsNewRowWhenItsUrlChanges() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // base[1] is the movie file's name in the playlist. Changing it changes Zulu Film's URL,
        // which is its provider id.
        String[] base = {"", "z1"};
        HttpServer server = PlayerToolsTest.holdingServer(done, path -> path.endsWith(".m3u") ? "#EXTM3U\n#EXTINF:-1,Zulu Film\n"
                + base[0] + "/movie/" + base[1] + ".mp4\n#EXTINF:-1,Yank Film\n" + base[0] + "/movie/y1.mp4\n" : null);
        base[0] = "http://127.0.0.1:" + server.getAddress().getPort();
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        SyncManager sync = koin(SyncManager.class);
        ActivityController<MainActivity> app = null;
        try {
            viewerWithSource(db, 9213, "Zulu", base[0] + "/list.m3u");
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(9213L), c));
            settings.setActiveProfileId(9213L);

            app = Robolectric.buildActivity(MainActivity.class).setup();
            openSection("Movies");
            assertTrue(ScreenTexts.clickWhenShown("Zulu Film"));
            MovieRepositoryImpl model = VodArea.movieModel(app.get());
            assertTrue(ScreenTexts.await(500, () -> model.progressTarget != null));
            // Zulu Film's row id before the re-sync.
            long zulu = model.progressTarget.getMovie().id;
            // The next playlist answer lists Zulu Film at /movie/z2.mp4, so the re-sync sees a
            // different provider id under the same name.
            base[1] = "z2";
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(9213L), c));
            long resynced = count(db, "SELECT id FROM movies WHERE sourceId = 9213 AND name = 'Zulu Film'");
            // Gives the target up to 100 rounds to move to a different row.
            ScreenTexts.await(100, () -> model.progressTarget.getMovie().id != zulu);
            // The target is the row stored under the name Zulu Film after the re-sync.
            assertEquals(resynced, model.progressTarget.getMovie().id);
        } finally {
            done.countDown();
            endShellCase(app, server, db, 9213, "DELETE FROM movies WHERE sourceId = 9213", "DELETE FROM categories WHERE sourceId = 9213");
            settings.setActiveProfileId(-1L);
        }
    }

    /**
     * A remote's user from the start: the focus on a movie of an Xtream source stays on it while the source re-syncs in the
     * background (as the auto-refresh does) and gives every movie a new row. The area keyed its buttons by the row ids, so
     * the focused button went with its old row and the focus fell to the rail.
     */
    @Test(timeout = 120_000)
    public void aFocusedMovieKeepsTheFocusAcrossAResyncOfItsSource() throws Exception {
        // The API answer is kept in a one-element array and passed as that array, so the case can
        // change the answer after the server is made.
        String[] answer = {"[{\"stream_id\":1,\"name\":\"Alder\"},{\"stream_id\":2,\"name\":\"Birch\"}]"};
        HttpServer server = SourceResyncTest.xtreamServer("get_vod_streams", answer);
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        SyncManager sync = koin(SyncManager.class);
        // Touch mode is switched off so that views take focus as they do under a remote's keys;
        // finally switches it back for later cases.
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        ActivityController<MainActivity> app = null;
        Thread resync = null;
        try {
            syncedXtreamViewer(db, 9900, server);
            settings.setActiveProfileId(9900L);
            instrumentation.setInTouchMode(false);
            // windowFocusChanged(true) gives the window focus; without it no view would hold
            // focus.
            app = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
            android.view.View root = app.get().getWindow().getDecorView();
            openSection("Movies");
            // Waits for Birch to be listed, then moves the focus onto it.
            assertTrue(ScreenTexts.waitFor("Birch") && ScreenTexts.focus(root, "Birch"));
            // Adds Cedar before the closing bracket, so the re-sync stores three movies. Cedar's
            // appearance then marks the re-synced rows on screen.
            answer[0] = answer[0].replace("]", ",{\"stream_id\":3,\"name\":\"Cedar\"}]");
            // The re-sync runs on its own thread, as a background refresh would, so this thread
            // can keep settling the UI while it runs.
            resync = new Thread(() -> {
                try {
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(9900L), c));
                } catch (InterruptedException e) {
                    // runBlocking declares InterruptedException, which a Runnable cannot throw, so
                    // it is rethrown unchecked.
                    throw new IllegalStateException(e);
                }
            });
            resync.start();
            // The list shows the re-synced rows (Cedar is new).
            assertTrue(ScreenTexts.await(500, () -> ScreenTexts.shown().contains("Cedar")));
            // Twenty more rounds, whose condition is never true, let the focus settle after the
            // list changed.
            ScreenTexts.await(20, () -> false);
            // The focused texts must be exactly Birch; a focus that had fallen to the rail would
            // show the rail's text instead.
            assertEquals(Collections.singletonList("Birch"), ScreenTexts.focused(root));
        } finally {
            // Joins the re-sync thread before cleanup deletes the rows it writes.
            if (resync != null) resync.join();
            instrumentation.setInTouchMode(true);
            endShellCase(app, server, db, 9900, "DELETE FROM movies WHERE sourceId = 9900", "DELETE FROM categories WHERE sourceId = 9900");
            settings.setActiveProfileId(-1L);
        }
    }
}
