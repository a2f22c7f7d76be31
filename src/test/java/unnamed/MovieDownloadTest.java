/*
 * Tests of the app's download queue under Robolectric: each seeds sources, movies, episodes or
 * downloads rows straight into the Room database and serves the file's bytes from a JDK HttpServer
 * on the loopback address. It then starts a download through BackgroundSyncManager.startDownload
 * or through the shell's screens, and polls the row's status while idling the main looper, since
 * the queue's worker is only started from the main thread. The helpers are shared: one reads a
 * single number, fileServer and xtreamApi build servers, and retriedAfterAResync with retried runs
 * the sync, fail, re-sync and Retry sequence. Most tests clear the downloads table and the queue's
 * unique work before seeding and again in their finally block, so a worker left by one test cannot
 * hold back the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static tv.own.owntv.AppKoin.koin;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.WorkManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import tv.own.owntv.MainActivity;
import tv.own.owntv.ScreenTexts;
import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.model.MediaType;
import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.features.shell.VodArea;

/** Job 16: a queued movie download runs the DownloadWorker and ends COMPLETED with the file's bytes; one dropped on every try ends FAILED with the server's size; a failed one is retried after its source re-synced (a portal's one asks the portal for its link, a playlist film's whose link changed follows it by name); one running while its source re-syncs ends on the movie's new row; a queue left from an earlier run goes on when the app starts; the shell's Downloads area shows them under their groups and retries a failed one; a downloaded episode plays its file, offline too; a movie or episode picked in the Movies and Series areas' download picker is downloaded. */
@RunWith(RobolectricTestRunner.class)
public class MovieDownloadTest {
    /**
     * Reads column 0 of the first row as a long; the failing assertion carries the query text, so
     * a missing row names the query that found nothing.
     */
    private static long one(SupportSQLiteDatabase db, String sql) {
        // try-with-resources closes the cursor even when the assertion throws.
        try (Cursor c = db.query(sql)) {
            assertTrue(sql, c.moveToFirst());
            return c.getLong(0);
        }
    }

    /** A server on 127.0.0.1, started, that answers {@code path} with 200 and {@code body}. */
    public static HttpServer fileServer(String path, byte[] body) throws IOException {
        // Port 0 lets the system pick a free port, so callers read the real one back through
        // getAddress().getPort(); binding the loopback address keeps the server local to the test.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // HttpServer matches contexts by path prefix, and any path without a context is answered
        // 404 by the server itself, which several tests use as their failing link.
        server.createContext(path, exchange -> {
            // A length above 0 is sent as Content-Length, so the client learns the file's full
            // size before reading.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // With no executor set, the server's own dispatcher thread runs the handler, so one
        // request at a time is served.
        server.start();
        return server;
    }

    /**
     * A generous timeout, since the worker is polled in real time for up to 60 s below.
     */
    @Test(timeout = 120_000)
    public void queuedMovieDownloadEndsCompletedWithTheFile() throws Exception {
        // 300_000 bytes, big enough to cross several reads; only the length is compared at the
        // end.
        byte[] film = new byte[300_000];
        Arrays.fill(film, (byte) 7);
        HttpServer server = fileServer("/movie/u/p/7.mkv", film);
        try {
            SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
            // Clears all three tables, so the downloads row found by mediaId can only be the one
            // this test starts.
            for (String table : new String[] {"downloads", "movies", "sources"}) {
                db.execSQL("DELETE FROM " + table);
            }
            // The base URL takes the server's real port; the stream link below is this base plus
            // the server's path.
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // Credentials u and p match the /movie/u/p/ segment of the stream link served.
            db.execSQL("INSERT INTO sources (name, type, url, username, password) VALUES ('Home', 'XTREAM', ?, 'u', 'p')",
                    new Object[] {base});
            // MAX(id) reads back the row just inserted, since the table was emptied first.
            long source = one(db, "SELECT MAX(id) FROM sources");
            db.execSQL("INSERT INTO movies (sourceId, name, streamUrl, containerExt, remoteId) VALUES (?, 'Film', ?, 'mkv', '7')",
                    new Object[] {source, base + "/movie/u/p/7.mkv"});
            long movie = one(db, "SELECT MAX(id) FROM movies");

            // Queues the movie's download the way the app does; the worker runs off the test
            // thread, so the test must poll.
            koin(BackgroundSyncManager.class).startDownload(movie, MediaType.MOVIE, 0L, "Film", null, "", null, null);
            // Empty until the downloads row exists; the loop treats it as still running.
            String status = "";
            long deadline = System.currentTimeMillis() + 60_000L;
            // Stops on either end state, so a FAILED run ends the wait early and the assertion
            // below reports it instead of a timeout.
            while (!status.equals("COMPLETED") && !status.equals("FAILED") && System.currentTimeMillis() < deadline) {
                // Idling the main looper lets WorkManager start its worker, which it does from the
                // main thread.
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
                try (Cursor c = db.query("SELECT status FROM downloads WHERE mediaId = " + movie)) {
                    status = c.moveToFirst() ? c.getString(0) : "";
                }
            }
            // Status is checked before the sizes, so a failure shows the end state rather than a
            // byte count.
            assertEquals("COMPLETED", status);
            // The row's downloadedBytes must reach 300_000, the full body.
            assertEquals(film.length, one(db, "SELECT downloadedBytes FROM downloads WHERE mediaId = " + movie));
            try (Cursor c = db.query("SELECT path FROM downloads WHERE mediaId = " + movie)) {
                assertTrue(c.moveToFirst());
                // The file at the row's path on disk holds all 300_000 bytes, not only the
                // counter.
                assertEquals(film.length, new File(c.getString(0)).length());
            }
        } finally {
            // stop(0) closes at once without waiting for open exchanges.
            server.stop(0);
        }
    }

    /** A download whose server drops the connection halfway on each try ends FAILED with the size the server gave, not 0. */
    @Test(timeout = 120_000)
    public void downloadDroppedOnEveryTryEndsFailedWithTheServersSize() throws Exception {
        // A server of its own rather than fileServer, because this handler announces more bytes
        // than it sends.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/cut.mkv", exchange -> {
            // Announces 400_000 bytes as Content-Length; this is the size the row must keep.
            exchange.sendResponseHeaders(200, 400_000);
            try (OutputStream out = exchange.getResponseBody()) {
                // Only 200_000 bytes are written, half the announced size, so each try breaks off
                // in the middle.
                out.write(new byte[200_000]);
            } catch (IOException dropped) {
                // fewer bytes than announced: the connection is dropped
            }
        });
        server.start();
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        // -1 until the rows exist, so the deletes in the finally block match nothing if setup
        // fails early.
        long source = -1;
        long movie = -1;
        try {
            db.execSQL("DELETE FROM downloads");
            // Cancels queue work left by an earlier test, which would otherwise hold this download
            // back.
            clearQueueWork();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/cut.mkv";
            db.execSQL("INSERT INTO sources (name, type, url, username, password) VALUES ('Cut', 'XTREAM', ?, 'u', 'p')",
                    new Object[] {url});
            source = one(db, "SELECT MAX(id) FROM sources");
            db.execSQL("INSERT INTO movies (sourceId, name, streamUrl, containerExt, remoteId) VALUES (?, 'Cut', ?, 'mkv', '9')",
                    new Object[] {source, url});
            movie = one(db, "SELECT MAX(id) FROM movies");
            // Deletes any file a former run left at this movie's download path, so the counts
            // below come from this run's bytes only.
            new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads/movie_" + movie + ".mkv").delete();

            koin(BackgroundSyncManager.class).startDownload(movie, MediaType.MOVIE, 0L, "Cut", null, "", null, null);
            String status = "";
            long deadline = System.currentTimeMillis() + 60_000L;
            // Waits for FAILED alone, as this download can never complete; the 60 s span leaves
            // room for every retry.
            while (!status.equals("FAILED") && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
                try (Cursor c = db.query("SELECT status FROM downloads WHERE mediaId = " + movie)) {
                    status = c.moveToFirst() ? c.getString(0) : "";
                }
            }
            assertEquals("FAILED", status);
            // Worked numbers: 200_000 of 400_000 bytes arrived on the last try, so downloadedBytes
            // is 200_000 while size keeps the server's 400_000 rather than 0.
            assertEquals(200_000, one(db, "SELECT downloadedBytes FROM downloads WHERE mediaId = " + movie));
            assertEquals(400_000, one(db, "SELECT size FROM downloads WHERE mediaId = " + movie));
        } finally {
            // Cancels the work before deleting rows, so no running try writes the row back after
            // cleanup.
            clearQueueWork();
            db.execSQL("DELETE FROM downloads WHERE mediaId = ?", new Object[] {movie});
            db.execSQL("DELETE FROM movies WHERE id = ?", new Object[] {movie});
            db.execSQL("DELETE FROM sources WHERE id = ?", new Object[] {source});
            server.stop(0);
        }
    }

    /** A failed download whose movie a re-sync moved to a new row: its Retry (the row's own ids, as the Downloads area passes them) runs it again. */
    @Test(timeout = 120_000)
    public void failedDownloadIsRetriedAfterItsSourceResynced() throws Exception {
        // 80_000 bytes served at /movie/u/p/6.mkv, the Xtream link of stream 6 for user u and
        // password p.
        byte[] film = new byte[80_000];
        // The Xtream server lists one movie, stream 6 named Resynced, in its get_vod_streams
        // answer.
        HttpServer server = SourceResyncTest.xtreamServer("get_vod_streams", "[{\"stream_id\":6,\"name\":\"Resynced\",\"container_extension\":\"mkv\"}]");
        server.createContext("/movie/u/p/6.mkv", exchange -> {
            exchange.sendResponseHeaders(200, film.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(film);
            }
        });
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        long source = -1;
        try {
            // The table must be empty, as retried reads the first downloads row as the one to
            // retry.
            db.execSQL("DELETE FROM downloads");
            clearQueueWork();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            db.execSQL("INSERT INTO sources (name, type, url, username, password) VALUES ('Resync', 'XTREAM', ?, 'u', 'p')",
                    new Object[] {base});
            source = one(db, "SELECT MAX(id) FROM sources");
            // The step between the syncs does nothing: the re-sync alone gives the movie a new
            // row, and the retried file must hold all 80_000 bytes.
            assertEquals(film.length, retriedAfterAResync(db, source, "mkv", "Resynced", base + "/movie/u/p/6.mkv", () -> { }).length());
        } finally {
            clearQueueWork();
            db.execSQL("DELETE FROM downloads");
            // Movies are deleted by source, because the re-sync replaced the row id the test first
            // read.
            db.execSQL("DELETE FROM movies WHERE sourceId = ?", new Object[] {source});
            db.execSQL("DELETE FROM sources WHERE id = ?", new Object[] {source});
            server.stop(0);
        }
    }

    /**
     * A failed episode download of an Xtream series whose password the user changed: after the re-sync, the series' next
     * open fetches its episodes again and the stored one takes the new link, so its Retry downloads it (it kept the old
     * password's link: 404, FAILED).
     */
    @Test(timeout = 120_000)
    public void failedEpisodeDownloadIsRetriedWithTheSourcesNewPassword() throws Exception {
        // 60_000 bytes served only under the p2 password's path; a request for the p path matches
        // no context and gets 404.
        byte[] film = new byte[60_000];
        HttpServer server = fileServer("/series/u/p2/9449.mkv", film);
        // The player API answers by the query's ending: the series list, then series 77's info
        // with episode 9449, and "[]" for anything else.
        server.createContext("/player_api.php", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            byte[] bytes = (query.endsWith("action=get_series") ? "[{\"series_id\":\"77\",\"name\":\"Echo\"}]"
                    : query.endsWith("action=get_series_info&series_id=77")
                            ? "{\"episodes\":{\"1\":[{\"id\":\"9449\",\"episode_num\":1,\"title\":\"E-One\",\"container_extension\":\"mkv\"}]}}"
                            : "[]").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        SeriesDao dao = koin(OwnTVDatabase.class).seriesDao();
        SyncManager sync = koin(SyncManager.class);
        try {
            db.execSQL("DELETE FROM downloads");
            clearQueueWork();
            db.execSQL("INSERT INTO sources (id, name, type, url, username, password) VALUES (9446, 'Echoes', 'XTREAM', ?, 'u', 'p')",
                    new Object[] {"http://127.0.0.1:" + server.getAddress().getPort()});
            // Two passes: first the source syncs with password p, then the password changes to p2
            // and it syncs again; each pass also opens series 77 so its episodes are fetched, the
            // second pass acting as the series' next open.
            for (String password : new String[] {"p", "p2"}) {
                db.execSQL("UPDATE sources SET password = ? WHERE id = 9446", new Object[] {password});
                // runBlocking runs the suspend sync to its end before the next step reads the
                // database.
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(9446L), c));
                // Finds the series by the source's id and its remote id 77.
                Scope series = (Scope) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> dao.findScope(9446L, "77", c));
                // Fetches the episodes through UserDataRelay, as opening the series in the app
                // does.
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> koin(UserDataRelay.class).episodesOf(series, dao, c));
            }
            // The episode is looked up by remote id within this source's series only, so rows of
            // other sources cannot match.
            long episode = one(db, "SELECT id FROM episodes WHERE remoteId = '9449' AND seriesId IN (SELECT id FROM series WHERE sourceId = 9446)");
            // The download path follows the episode_<id>.mkv naming; the file is deleted so only
            // this run's bytes count.
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads/episode_" + episode + ".mkv");
            file.delete();
            // The seeded FAILED row keeps the old p link, which this server answers 404.
            db.execSQL("INSERT INTO downloads (mediaType, mediaId, title, url, path, status) VALUES ('EPISODE', ?, 'E-One', ?, ?, 'FAILED')",
                    new Object[] {episode, "http://127.0.0.1:" + server.getAddress().getPort() + "/series/u/p/9449.mkv", file.getPath()});

            // Starting the download again with the episode's id is the Retry.
            koin(BackgroundSyncManager.class).startDownload(episode, MediaType.EPISODE, 0L, "E-One", null, "", null, null);
            // Exactly one COMPLETED row means the retry used a link the server answers with the
            // file.
            assertTrue(ScreenTexts.await(1000, () -> one(db, "SELECT COUNT(*) FROM downloads WHERE status = 'COMPLETED'") == 1));
            // The file must hold all 60_000 bytes.
            assertEquals(film.length, file.length());
        } finally {
            clearQueueWork();
            db.execSQL("DELETE FROM downloads");
            // Deletes what the syncs created, children first: episodes, series, categories, then
            // the source.
            db.execSQL("DELETE FROM episodes WHERE seriesId IN (SELECT id FROM series WHERE sourceId = 9446)");
            db.execSQL("DELETE FROM series WHERE sourceId = 9446");
            db.execSQL("DELETE FROM categories WHERE sourceId = 9446");
            db.execSQL("DELETE FROM sources WHERE id = 9446");
            server.stop(0);
        }
    }

    /** The one download row's Retry, as the Downloads area passes its ids; its status once COMPLETED or after 20 s. */
    private static String retried(SupportSQLiteDatabase db, String title) throws Exception {
        // The retried row is the table's first one, read by SELECT mediaId, so callers must have
        // cleared the table first; it is started as a MOVIE.
        koin(BackgroundSyncManager.class).startDownload(one(db, "SELECT mediaId FROM downloads"), MediaType.MOVIE, 0L, title, null, "", null, null);
        // Starts at FAILED, so the loop runs at least once.
        String status = "FAILED";
        long deadline = System.currentTimeMillis() + 20_000L;
        // Waits up to 20 s for COMPLETED; any other status still read at the deadline is returned
        // for the caller to assert.
        while (!status.equals("COMPLETED") && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            try (Cursor c = db.query("SELECT status FROM downloads")) {
                status = c.moveToFirst() ? c.getString(0) : "";
            }
        }
        return status;
    }

    /**
     * Syncs {@code source}, gives its one movie a FAILED download of {@code url} named {@code title}, runs {@code between}
     * (the provider's changes), re-syncs (the movie gets a new row) and asserts that the row's Retry ends COMPLETED; gives
     * the download's file.
     */
    private static File retriedAfterAResync(SupportSQLiteDatabase db, long source, String ext, String title, String url, Runnable between)
            throws Exception {
        // Steps in order: sync, seed the FAILED row on the first movie id, change the provider,
        // re-sync, check the id moved, then retry.
        SyncManager sync = koin(SyncManager.class);
        // The first sync creates the source's movie row.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(source), c));
        // Assumes the source has one movie; one reads the first row's id.
        long movie = one(db, "SELECT id FROM movies WHERE sourceId = " + source);
        // The ext argument fixes the file name stored in the row; the Stalker and playlist cases
        // use mp4.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads/movie_" + movie + "." + ext);
        file.delete();
        // The row's url is what the caller passes: an HTTP link, or the portal's stored command
        // for Stalker.
        db.execSQL("INSERT INTO downloads (mediaType, mediaId, title, url, path, status) VALUES ('MOVIE', ?, ?, ?, ?, 'FAILED')",
                new Object[] {movie, title, url, file.getPath()});
        // Runs before the re-sync, so the second sync reads the provider's changed answers.
        between.run();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(source), c));
        // The new id must differ from the old one, otherwise the retry would not have to follow
        // the movie.
        assertNotEquals(movie, one(db, "SELECT id FROM movies WHERE sourceId = " + source));
        // retried passes the row's own mediaId, the old id, as the Downloads area does.
        assertEquals("COMPLETED", retried(db, title));
        return file;
    }

    /**
     * A failed download of a Stalker portal's movie, its source re-synced (the movie gets a new row id): the row
     * follows the movie, so its Retry asks the portal for a link and downloads the file (it used the stored command).
     */
    @Test(timeout = 120_000)
    public void stalkerDownloadFollowsItsMovieThroughAResync() throws Exception {
        // 70_000 bytes served at /files/5.mkv, the link that create_link hands out.
        byte[] film = new byte[70_000];
        HttpServer server = fileServer("/files/5.mkv", film);
        // The base is computed before the portal context, so create_link's answer can point back
        // at this same server.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/stalker_portal/server/load.php", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            // Portal answers by action: handshake gives token T, get_ordered_list one film with id
            // 5 and cmd /media/5.mpg, create_link an ffmpeg command holding the file's link, and
            // {"js":[]} for any other action.
            String body = query.contains("action=handshake") ? "{\"js\":{\"token\":\"T\"}}"
                    : query.contains("action=get_ordered_list") ? "{\"js\":{\"total_items\":1,\"data\":[{\"id\":\"5\",\"name\":\"Portal film\",\"cmd\":\"/media/5.mpg\"}]}}"
                    : query.contains("action=create_link") ? "{\"js\":{\"cmd\":\"ffmpeg " + base + "/files/5.mkv\"}}" : "{\"js\":[]}";
            byte[] bytes = body.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        try {
            db.execSQL("DELETE FROM downloads");
            clearQueueWork();
            // A STALKER source with a MAC and its live and series sync flags at 0; its url is the
            // portal's base path.
            db.execSQL("INSERT INTO sources (id, name, type, url, mac, syncLive, syncSeries) VALUES (9806, 'Portal', 'STALKER', ?, '00:1A:79:00:00:06', 0, 0)",
                    new Object[] {base + "/stalker_portal/"});
            // The stored url is the command /media/5.mpg, not a link, so a retry that fetched it
            // as given would not get the file.
            assertEquals(film.length, retriedAfterAResync(db, 9806L, "mp4", "Portal film", "/media/5.mpg", () -> { }).length());
        } finally {
            clearQueueWork();
            db.execSQL("DELETE FROM downloads");
            db.execSQL("DELETE FROM movies WHERE sourceId = 9806");
            db.execSQL("DELETE FROM sources WHERE id = 9806");
            server.stop(0);
        }
    }

    /**
     * Jobs 3 and 16 at once: the source re-syncs while its movie downloads (the file waits at half). The download's end
     * keeps the row on the movie's new row, so the movie's Download button finds it and queues no second download.
     */
    @Test(timeout = 120_000)
    public void downloadRunningWhileItsSourceResyncsStaysOnTheMoviesNewRow() throws Exception {
        // Holds back the file's second half until the re-sync is done.
        java.util.concurrent.CountDownLatch rest = new java.util.concurrent.CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/player_api.php", exchange -> {
            // Only get_vod_streams lists a movie, stream 6 named Long; every other action gets
            // "[]".
            byte[] bytes = (exchange.getRequestURI().getRawQuery().endsWith("action=get_vod_streams")
                    ? "[{\"stream_id\":6,\"name\":\"Long\",\"container_extension\":\"mkv\"}]" : "[]").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.createContext("/movie/u/p/6.mkv", exchange -> {
            // Announces 200_000 bytes, sends 100_000 and flushes them so the worker records
            // progress, then waits up to 30 s for the latch before sending the rest.
            exchange.sendResponseHeaders(200, 200_000);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[100_000]);
                out.flush();
                rest.await(30, TimeUnit.SECONDS);
                out.write(new byte[100_000]);
            } catch (InterruptedException e) {
                // An interrupt while waiting ends the exchange as an I/O failure.
                throw new IOException(e);
            }
        });
        // The file waits on its own threads, so the re-sync's requests are answered meanwhile.
        java.util.concurrent.ExecutorService files = java.util.concurrent.Executors.newFixedThreadPool(2);
        // Two threads: one can stay blocked in the file handler while the other answers the
        // re-sync's player API requests.
        server.setExecutor(files);
        server.start();
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        try {
            db.execSQL("DELETE FROM downloads");
            clearQueueWork();
            db.execSQL("INSERT INTO sources (id, name, type, url, username, password) VALUES (9520, 'Busy', 'XTREAM', ?, 'u', 'p')",
                    new Object[] {"http://127.0.0.1:" + server.getAddress().getPort()});
            SyncManager sync = koin(SyncManager.class);
            // The first sync creates the movie row whose download is started below.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(9520L), c));
            long movie = one(db, "SELECT id FROM movies WHERE sourceId = 9520");
            new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads/movie_" + movie + ".mkv").delete();
            koin(BackgroundSyncManager.class).startDownload(movie, MediaType.MOVIE, 0L, "Long", null, "", null, null);
            long deadline = System.currentTimeMillis() + 30_000L;
            // Waits until some bytes are stored, so the re-sync below happens while the download
            // is under way; bounded to 30 s.
            while (one(db, "SELECT COUNT(*) FROM downloads WHERE downloadedBytes > 0") == 0 && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }

            // The re-sync while the file handler waits gives the movie a new row id, read right
            // after.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(Collections.singleton(9520L), c));
            long moved = one(db, "SELECT id FROM movies WHERE sourceId = 9520");
            // Releases the second 100_000 bytes, so the download can finish after the re-sync.
            rest.countDown();
            deadline = System.currentTimeMillis() + 30_000L;
            // Waits up to 30 s for the row to end COMPLETED.
            while (one(db, "SELECT COUNT(*) FROM downloads WHERE status = 'COMPLETED'") == 0 && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }
            // Presses Download for the movie's new row; it should find the finished row rather
            // than queue a second one.
            koin(BackgroundSyncManager.class).startDownload(moved, MediaType.MOVIE, 0L, "Long", null, "", null, null);
            // About one second of idling gives any second download the time to show up as a row.
            for (int i = 0; i < 10; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }
            // The three counts are joined into one string, so a failure shows them all together;
            // the expected result is one COMPLETED row on the new id and no other rows.
            assertEquals("completed=1 onTheNewRow=1 rows=1", "completed=" + one(db, "SELECT COUNT(*) FROM downloads WHERE status = 'COMPLETED'")
                    + " onTheNewRow=" + one(db, "SELECT COUNT(*) FROM downloads WHERE status = 'COMPLETED' AND mediaId = " + moved)
                    + " rows=" + one(db, "SELECT COUNT(*) FROM downloads"));
        } finally {
            // Counted down again, so a handler still waiting is released before the server stops.
            rest.countDown();
            clearQueueWork();
            db.execSQL("DELETE FROM downloads");
            db.execSQL("DELETE FROM movies WHERE sourceId = 9520");
            db.execSQL("DELETE FROM sources WHERE id = 9520");
            server.stop(0);
            // shutdownNow interrupts the pool's threads, including a handler still blocked on the
            // latch.
            files.shutdownNow();
        }
    }

    /**
     * A failed download of a playlist's film whose link carries a token that each fetch renews: after a re-sync the
     * row follows the film by name (as its favourite does), so its Retry downloads the new link (it asked the old one).
     */
    @Test(timeout = 120_000)
    public void playlistDownloadFollowsItsFilmWhoseLinkChangedThroughAResync() throws Exception {
        // 60_000 bytes served only for the current token.
        byte[] film = new byte[60_000];
        // A one-element array, so the lambda passed as the step between the syncs can replace the
        // playlist text given to playlistServer.
        String[] body = {""};
        HttpServer server = SourceResyncTest.playlistServer(body);
        server.createContext("/zulu.mp4", exchange -> {
            // Only the exact query token=B gets the file; token=A, the old link, gets 403.
            boolean current = "token=B".equals(exchange.getRequestURI().getRawQuery());
            // -1 as length means no response body is sent with the 403.
            exchange.sendResponseHeaders(current ? 200 : 403, current ? film.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (current) out.write(film);
            }
        });
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        try {
            db.execSQL("DELETE FROM downloads");
            clearQueueWork();
            // An M3U source whose list is fetched from this server.
            db.execSQL("INSERT INTO sources (id, name, type, url) VALUES (9580, 'Tokens', 'M3U', ?)", new Object[] {base + "/list.m3u"});
            // First playlist: a channel, then Film Zulu with the token=A link.
            body[0] = "#EXTM3U\n#EXTINF:-1,Chan\n" + base + "/c.ts\n#EXTINF:-1,Film Zulu\n" + base + "/zulu.mp4?token=A\n";
            // The FAILED row keeps the token=A link; the step between the syncs switches the
            // playlist to token=B, so a retry must follow the film by its name to the new link.
            File file = retriedAfterAResync(db, 9580L, "mp4", "Film Zulu", base + "/zulu.mp4?token=A",
                    () -> body[0] = "#EXTM3U\n#EXTINF:-1,Chan\n" + base + "/c.ts\n#EXTINF:-1,Film Zulu\n" + base + "/zulu.mp4?token=B\n");
            assertEquals(film.length, file.length());
        } finally {
            clearQueueWork();
            db.execSQL("DELETE FROM downloads");
            db.execSQL("DELETE FROM movies WHERE sourceId = 9580");
            // The playlist's channel Chan was also stored, so its row is deleted too.
            db.execSQL("DELETE FROM channels WHERE sourceId = 9580");
            db.execSQL("DELETE FROM sources WHERE id = 9580");
            server.stop(0);
        }
    }

    /** A download still queued from an earlier run goes on once the app is on screen (nothing else starts the queue). */
    @Test(timeout = 120_000)
    public void downloadLeftQueuedGoesOnWhenTheAppStarts() throws Exception {
        byte[] film = new byte[120_000];
        HttpServer server = fileServer("/left.mkv", film);
        // Null until built, so the finally block tears down the activity only if it exists.
        ActivityController<MainActivity> app = null;
        try {
            SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
            db.execSQL("DELETE FROM downloads");
            clearQueueWork();
            // The download path under the app's files directory, named as the worker's files are.
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads/movie_900.mkv");
            // A QUEUED row for mediaId 900 carries its own url and path; no movie row is seeded
            // and startDownload is not called.
            db.execSQL("INSERT INTO downloads (mediaType, mediaId, title, url, path, status) VALUES ('MOVIE', 900, 'Left', ?, ?, 'QUEUED')",
                    new Object[] {"http://127.0.0.1:" + server.getAddress().getPort() + "/left.mkv", file.getPath()});

            // Brings the activity on screen; starting the app is the only thing that can pick up
            // the queued row.
            app = Robolectric.buildActivity(MainActivity.class).setup();
            String status = "QUEUED";
            long deadline = System.currentTimeMillis() + 30_000L;
            // Keeps polling while QUEUED or RUNNING; any other status ends the loop and must be
            // COMPLETED.
            while ((status.equals("QUEUED") || status.equals("RUNNING")) && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
                try (Cursor c = db.query("SELECT status FROM downloads WHERE mediaId = 900")) {
                    status = c.moveToFirst() ? c.getString(0) : "";
                }
            }
            assertEquals("COMPLETED", status);
            assertEquals(film.length, file.length());
        } finally {
            // The activity is torn down and the main looper idled before the queue work is
            // cancelled.
            if (app != null) app.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
            clearQueueWork();
            server.stop(0);
        }
    }

    /** From the start: the shell's Downloads area shows a failed download; its Retry queues it again and it ends COMPLETED. */
    @Test(timeout = 120_000)
    public void downloadsAreaRetriesAFailedDownload() throws Exception {
        byte[] film = new byte[90_000];
        HttpServer server = fileServer("/again.mkv", film);
        ActivityController<MainActivity> app = null;
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        long source = -1;
        long movie = -1;
        try {
            db.execSQL("DELETE FROM downloads");
            clearQueueWork();
            // The same link serves as the source url and the movie's stream link.
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/again.mkv";
            db.execSQL("INSERT INTO sources (name, type, url, username, password) VALUES ('Again', 'XTREAM', ?, 'u', 'p')",
                    new Object[] {url});
            source = one(db, "SELECT MAX(id) FROM sources");
            db.execSQL("INSERT INTO movies (sourceId, name, streamUrl, containerExt, remoteId) VALUES (?, 'Again', ?, 'mkv', '8')",
                    new Object[] {source, url});
            movie = one(db, "SELECT MAX(id) FROM movies");
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads/movie_" + movie + ".mkv");
            file.delete();
            // The FAILED row is titled Film again, the text the Downloads area must show.
            db.execSQL("INSERT INTO downloads (mediaType, mediaId, title, url, path, status) VALUES ('MOVIE', ?, 'Film again', ?, ?, 'FAILED')",
                    new Object[] {movie, url, file.getPath()});
            // An active profile is set before the app starts, so the shell opens on the areas
            // rather than a profile choice.
            koin(SettingsRepository.class).setActiveProfileId(1L);

            app = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Downloads"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Film again"));
            // Pressing Retry queues the row again; the loop below waits for the worker to finish
            // it.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Retry"));
            String status = "FAILED";
            long deadline = System.currentTimeMillis() + 30_000L;
            while (!status.equals("COMPLETED") && System.currentTimeMillis() < deadline) {
                ScreenTexts.settle();
                Thread.sleep(100);
                try (Cursor c = db.query("SELECT status FROM downloads WHERE mediaId = " + movie)) {
                    status = c.moveToFirst() ? c.getString(0) : "";
                }
            }
            assertEquals("COMPLETED", status);
            // 90_000 bytes on disk, the text shown as 90000 / 90000 below.
            assertEquals(film.length, file.length());
            // The area recomposes with the row's new status.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("COMPLETED  90000 / 90000"));
        } finally {
            if (app != null) app.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
            clearQueueWork();
            db.execSQL("DELETE FROM downloads WHERE mediaId = ?", new Object[] {movie});
            db.execSQL("DELETE FROM movies WHERE id = ?", new Object[] {movie});
            db.execSQL("DELETE FROM sources WHERE id = ?", new Object[] {source});
            server.stop(0);
        }
    }

    /** From the start: the Downloads area shows the downloads under their group's header, with the group's count. */
    @Test(timeout = 120_000)
    public void downloadsAreaShowsTheDownloadsUnderTheirGroup() throws Exception {
        ActivityController<MainActivity> app = null;
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        try {
            db.execSQL("DELETE FROM downloads");
            clearQueueWork();
            // Two FAILED rows with fixed ids 9760 and 9761, each title naming its id.
            for (int id : new int[] {9760, 9761}) {
                db.execSQL("INSERT INTO downloads (id, mediaType, mediaId, title, url, status) VALUES (?, 'MOVIE', ?, ?, 'http://127.0.0.1/gone.mkv', 'FAILED')",
                        new Object[] {id, id, "Lost " + id});
            }
            koin(SettingsRepository.class).setActiveProfileId(1L);

            app = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Downloads"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Lost 9760"));
            // The Failed group's header counts both rows: "Failed (2)".
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.shown().contains("Failed (2)"));
        } finally {
            if (app != null) app.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
            // Deletes only the two seeded rows by id.
            db.execSQL("DELETE FROM downloads WHERE id IN (9760, 9761)");
        }
    }

    /** From the start: an episode whose download completed plays its file, not its stream, from its saved position (Series section). */
    @Test(timeout = 120_000)
    @Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    public void seriesSectionPlaysADownloadedEpisodesFileFromItsSavedPosition() throws Exception {
        // A thread-safe list, as server threads add to it while the test reads it; it must stay
        // empty, showing that playback never asked for the stream.
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = LiveFallbackTest.notFoundServer(requests);
        String stream = "http://127.0.0.1:" + server.getAddress().getPort() + "/series/9700.mp4";
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        // Reads the active profile's first value, so the finally block can restore it.
        long before = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first(settings.getActiveProfileId(), continuation));
        // The episode's downloaded file, named after episode 9700.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads/episode_9700.mp4");
        ActivityController<MainActivity> app = null;
        try {
            // Creates the downloads directory and writes 4_000 bytes, the size the row claims.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[4_000]);
            MovieProgressTest.viewerWithSource(db, 9700, "Kept shows", "http://127.0.0.1/kept.m3u");
            db.execSQL("INSERT INTO series (id, sourceId, name) VALUES (9700, 9700, 'Kept Tales')");
            db.execSQL("INSERT INTO episodes (id, seriesId, seasonNumber, episodeNumber, name, streamUrl) VALUES (9700, 9700, 1, 1, 'Stored', ?)",
                    new Object[] {stream});
            // A COMPLETED row ties episode 9700 to the file, 4000 of 4000 bytes.
            db.execSQL("INSERT INTO downloads (mediaType, mediaId, seriesId, title, url, path, status, downloadedBytes, size)"
                    + " VALUES ('EPISODE', 9700, 9700, 'Stored', ?, ?, 'COMPLETED', 4000, 4000)", new Object[] {stream, file.getPath()});
            // Saved progress for profile 9700: 30000 of 90000 ms, the position playback must
            // resume at.
            db.execSQL("INSERT INTO playback_progress (profileId, mediaType, itemId, positionMs, durationMs, updatedAt)"
                    + " VALUES (9700, 'EPISODE', 9700, 30000, 90000, 1)");
            // Switches to the profile whose progress was saved.
            settings.setActiveProfileId(9700L);

            app = Robolectric.buildActivity(MainActivity.class).setup();
            MovieProgressTest.openSection("Series");
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Kept Tales"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Stored"));
            // The Series section's model holds the player that plays the episode picked.
            PlayerSession player = VodArea.seriesModel(app.get()).queuePlayer;
            assertTrue(ScreenTexts.await(300, () -> player.getLoadState().getValue() instanceof QueueLoaded));
            // The load state must carry the file's path rather than the stream link.
            assertEquals(new QueueLoaded(file.getPath()), player.getLoadState().getValue());
            // 30000 ms is the saved position from the progress row.
            assertEquals(30000L, player.getEngine().player.getCurrentPosition());
            // No request reached the server: the stream link was never opened.
            assertTrue(requests.toString(), requests.isEmpty());
        } finally {
            // The shared cleanup ends the app, stops the server and runs these deletes for case
            // 9700.
            MovieProgressTest.endShellCase(app, server, db, 9700, "DELETE FROM downloads WHERE mediaId = 9700",
                    "DELETE FROM episodes WHERE seriesId = 9700", "DELETE FROM series WHERE sourceId = 9700");
            // Restores the profile read before the test.
            settings.setActiveProfileId(before);
            file.delete();
        }
    }

    /**
     * From the start, offline: a downloaded episode's file (a WAV that a registered decoder plays) plays in the Series
     * section; it only loaded (the player read every link over HTTP, so the file never played).
     */
    @Test(timeout = 120_000)
    @Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    public void seriesSectionPlaysADownloadedEpisodesFileOffline() throws Exception {
        // A WAV built by LiveFallbackTest.playableWav, written below under a name ending in .mp4.
        byte[] wav = LiveFallbackTest.playableWav(20);
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = LiveFallbackTest.notFoundServer(requests);
        // The stream link points at the not-found server, so a fall back to HTTP would show up as
        // a recorded request.
        String stream = "http://127.0.0.1:" + server.getAddress().getPort() + "/series/9964.mp4";
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        long before = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first(settings.getActiveProfileId(), continuation));
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads/episode_9964.mp4");
        ActivityController<MainActivity> app = null;
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), wav);
            MovieProgressTest.viewerWithSource(db, 9964, "Offline shows", "http://127.0.0.1/offline.m3u");
            db.execSQL("INSERT INTO series (id, sourceId, name) VALUES (9964, 9964, 'Offline Tales')");
            db.execSQL("INSERT INTO episodes (id, seriesId, seasonNumber, episodeNumber, name, streamUrl) VALUES (9964, 9964, 1, 1, 'Kept', ?)",
                    new Object[] {stream});
            // A COMPLETED row with fixed id 9966, whose sizes equal the WAV's length.
            db.execSQL("INSERT INTO downloads (id, mediaType, mediaId, seriesId, title, url, path, status, downloadedBytes, size)"
                    + " VALUES (9966, 'EPISODE', 9964, 9964, 'Kept', ?, ?, 'COMPLETED', ?, ?)", new Object[] {stream, file.getPath(), wav.length, wav.length});
            settings.setActiveProfileId(9964L);

            app = Robolectric.buildActivity(MainActivity.class).setup();
            MovieProgressTest.openSection("Series");
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Offline Tales"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Kept"));
            // The engine of the Series section's player; its player field may still be null when
            // read.
            ExoSubtitleEngine engine = VodArea.seriesModel(app.get()).queuePlayer.getEngine();
            // The file plays faster than the clock here and may end between two looks: a position reached counts as played.
            ScreenTexts.await(500, () -> engine.player != null && (engine.player.getCurrentPosition() > 0 || engine.player.getPlayerError() != null));
            // Fails with the player's error text when an error occurred or no position was
            // reached.
            assertTrue(String.valueOf(engine.player.getPlayerError()), engine.player.getPlayerError() == null && engine.player.getCurrentPosition() > 0);
            // Offline: no HTTP request was made while the file played.
            assertTrue(requests.toString(), requests.isEmpty());
        } finally {
            MovieProgressTest.endShellCase(app, server, db, 9964, "DELETE FROM downloads WHERE id = 9966",
                    "DELETE FROM episodes WHERE seriesId = 9964", "DELETE FROM series WHERE sourceId = 9964");
            settings.setActiveProfileId(before);
            file.delete();
        }
    }

    /** An Xtream server on 127.0.0.1 that answers the player API's {@code action=...} query endings as {@code answers} map them ("[]" else). */
    private static HttpServer xtreamApi(java.util.Map<String, String> answers) throws IOException {
        // Answers every request under /player_api.php; the server is returned unstarted.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/player_api.php", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String body = "[]";
            // Each entry whose key ends the query replaces the body; worked example:
            // "action=get_series_info&series_id=41" ends with "series_id=41" and not with
            // "action=get_series", so only the 41 entry answers; if two keys both ended one query,
            // HashMap order would pick the one kept.
            for (java.util.Map.Entry<String, String> answer : answers.entrySet()) {
                body = query.endsWith(answer.getKey()) ? answer.getValue() : body;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The body's UTF-8 byte count, not its character count, is sent as the length.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        // Left unstarted so callers can add their file contexts and set an executor first, which
        // must happen before start.
        return server;
    }

    /** Profile and Xtream source {@code id} ("Vault", user u, password p) at the server, linked and synced; the profile active. */
    private static void vaultViewer(SupportSQLiteDatabase db, int id, HttpServer server) throws Exception {
        // The shared helper links profile and Xtream source by the same id and syncs the source
        // against this server.
        MovieProgressTest.syncedXtreamViewer(db, id, server, "Vault");
        // The new profile is made active, so the app starts on it.
        koin(SettingsRepository.class).setActiveProfileId(id);
    }

    /**
     * From the start (job 16): a movie's Download in Movies opens its picker; its source queues the download, shown as
     * Downloading, and so again when the picker opens anew while the file still comes; it ends Completed in Downloads with
     * the server's bytes. Movies offered no download.
     */
    @Test(timeout = 120_000)
    public void moviePickedForDownloadInMoviesEndsCompleted() throws Exception {
        // 150_000 bytes: the first 50_000 are sent, then the handler waits for the latch before
        // sending the remaining 100_000.
        byte[] film = new byte[150_000];
        java.util.concurrent.CountDownLatch rest = new java.util.concurrent.CountDownLatch(1);
        HttpServer server = xtreamApi(Collections.singletonMap("action=get_vod_streams",
                "[{\"stream_id\":31,\"name\":\"Picked\",\"container_extension\":\"mkv\"}]"));
        server.createContext("/movie/u/p/31.mkv", exchange -> {
            exchange.sendResponseHeaders(200, film.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(film, 0, 50_000);
                out.flush();
                rest.await(30, TimeUnit.SECONDS);
                out.write(film, 50_000, film.length - 50_000);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        });
        // Two threads, so the player API can be answered while one thread waits in the file
        // handler.
        java.util.concurrent.ExecutorService files = java.util.concurrent.Executors.newFixedThreadPool(2);
        server.setExecutor(files);
        server.start();
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            db.execSQL("DELETE FROM downloads");
            clearQueueWork();
            vaultViewer(db, 9730, server);
            // Deletes any earlier file at the synced movie's download path.
            new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads/movie_" + one(db, "SELECT id FROM movies WHERE sourceId = 9730") + ".mkv").delete();

            app = Robolectric.buildActivity(MainActivity.class).setup();
            MovieProgressTest.openSection("Movies");
            // Download opens the picker, which lists the source by its name; picking it queues the
            // download.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Download") && ScreenTexts.clickWhenShown("Vault"));
            // The picker then shows the download as Downloading for that source.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Downloading: Vault"));
            // OK closes the picker; the wait checks that the source's name is gone from the
            // screen.
            assertTrue(ScreenTexts.clickWhenShown("OK") && ScreenTexts.await(100, () -> !ScreenTexts.shown().contains("Vault")));
            // Opened again while the file is paused at 50_000 bytes, the picker must still show
            // Downloading.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Download") && ScreenTexts.waitFor("Downloading: Vault"));
            // Releases the rest of the file.
            rest.countDown();
            assertTrue(ScreenTexts.clickWhenShown("Downloads"));
            // The Downloads area must show the full 150000 / 150000 once the worker ends.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.await(1500, () -> ScreenTexts.shown().contains("COMPLETED  150000 / 150000")));
            // One Completed row: the second picker visit queued no other download.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.shown().contains("Completed (1)"));
            try (Cursor c = db.query("SELECT path FROM downloads")) {
                assertTrue(c.moveToFirst());
                assertEquals(film.length, new File(c.getString(0)).length());
            }
        } finally {
            // Released in finally too, so a handler still waiting cannot keep a pool thread
            // blocked.
            rest.countDown();
            MovieProgressTest.endShellCase(app, server, db, 9730, "DELETE FROM downloads", "DELETE FROM movies WHERE sourceId = 9730",
                    "DELETE FROM categories WHERE sourceId = 9730");
            clearQueueWork();
            files.shutdownNow();
        }
    }

    /**
     * From the start (job 16): an episode picked for download in Series ends Completed with the server's bytes; one whose
     * file the server answers 404 ends under Failed.
     */
    @Test(timeout = 120_000)
    public void episodesPickedForDownloadInSeriesEndCompletedAndFailed() throws Exception {
        byte[] film = new byte[60_000];
        java.util.Map<String, String> api = new java.util.HashMap<>();
        // "action=get_series" matches the series list query by its ending; series 41 and 42 are
        // Echo and Void.
        api.put("action=get_series", "[{\"series_id\":\"41\",\"name\":\"Echo\"},{\"series_id\":\"42\",\"name\":\"Void\"}]");
        // Worked example: the info query for Echo ends with "series_id=41" and gets episode 4101,
        // E-Kept.
        api.put("series_id=41", "{\"episodes\":{\"1\":[{\"id\":\"4101\",\"episode_num\":1,\"title\":\"E-Kept\",\"container_extension\":\"mkv\"}]}}");
        // Void's episode 4201 has no file context, so its download is answered 404.
        api.put("series_id=42", "{\"episodes\":{\"1\":[{\"id\":\"4201\",\"episode_num\":1,\"title\":\"E-Gone\",\"container_extension\":\"mkv\"}]}}");
        HttpServer server = xtreamApi(api);
        server.createContext("/series/u/p/4101.mkv", exchange -> {
            exchange.sendResponseHeaders(200, film.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(film);
            }
        });
        server.start();
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            db.execSQL("DELETE FROM downloads");
            clearQueueWork();
            vaultViewer(db, 9740, server);

            app = Robolectric.buildActivity(MainActivity.class).setup();
            MovieProgressTest.openSection("Series");
            // For each series: open it, wait for its episode, pick Download and the source, then
            // wait for Downloading.
            for (String series : new String[] {"Echo", "Void"}) {
                assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown(series) && ScreenTexts.waitFor(series.equals("Echo") ? "E-Kept" : "E-Gone"));
                assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Download") && ScreenTexts.clickWhenShown("Vault"));
                assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Downloading: Vault"));
            }
            assertTrue(ScreenTexts.clickWhenShown("Downloads"));
            // Both group headers must show: Echo's episode completed and Void's failed.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.await(1500, () -> ScreenTexts.shown().containsAll(Arrays.asList("Completed (1)", "Failed (1)"))));
            // Checks the completed row's title and that its file holds all 60_000 bytes.
            try (Cursor c = db.query("SELECT path, title FROM downloads WHERE status = 'COMPLETED'")) {
                assertTrue(c.moveToFirst());
                assertEquals("E-Kept", c.getString(1));
                assertEquals(film.length, new File(c.getString(0)).length());
            }
        } finally {
            // Cleanup deletes the synced episodes, series and categories of source 9740 along with
            // the downloads.
            MovieProgressTest.endShellCase(app, server, db, 9740, "DELETE FROM downloads",
                    "DELETE FROM episodes WHERE seriesId IN (SELECT id FROM series WHERE sourceId = 9740)", "DELETE FROM series WHERE sourceId = 9740",
                    "DELETE FROM categories WHERE sourceId = 9740");
            clearQueueWork();
        }
    }

    /**
     * Cancels the queue's unique work: a worker that a test leaves to start after its last main-looper
     * idle waits for good (WorkManager starts workers on the main thread, whose looper the next test
     * resets) and would hold back every worker appended after it.
     */
    private static void clearQueueWork() throws Exception {
        // Cancels the unique work by its queue name and waits up to 10 s for the operation's
        // result, which throws if the cancel fails or times out.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelUniqueWork(BackgroundSyncJobsKt.DOWNLOAD_WORK_NAME)
                .getResult().get(10, TimeUnit.SECONDS);
    }
}
