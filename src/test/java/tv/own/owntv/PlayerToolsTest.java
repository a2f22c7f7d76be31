package tv.own.owntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static tv.own.owntv.AppKoin.koin;

import android.media.audiofx.LoudnessEnhancer;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Tracks;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.features.shell.VodArea;
import tv.own.owntv.player.ZoomMode;
import unnamed.ExoSubtitleEngine;
import unnamed.LiveFallbackTest;
import unnamed.MovieProgressTest;
import unnamed.PlayerController;
import unnamed.SubtitleEngineListener;
import unnamed.kk1;

/**
 * Job 7: the player HUD's tools reach the player (speed, zoom, volume, subtitles). Its own sandbox (native graphics, a TV-sized
 * screen), as the HUD's layout wants.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class PlayerToolsTest {
    /** Lets the HUD settle until it shows {@code label}, then clicks it. */
    private static void click(String label) throws Exception {
        assertTrue(label + " not clickable in " + ScreenTexts.shown(), ScreenTexts.clickWhenShown(label));
        ScreenTexts.settle();
    }

    /**
     * Profile and source {@code id} with the movies (name and stream URL pairs; ids from {@code id} on), the profile
     * active; MainActivity started and in the Movies section.
     */
    private static ActivityController<MainActivity> moviesSection(SupportSQLiteDatabase db, int id, String... movies) throws Exception {
        MovieProgressTest.viewerWithSource(db, id, "Films", "http://127.0.0.1/films.m3u");
        for (int i = 0; i < movies.length; i += 2) {
            db.execSQL("INSERT INTO movies (id, sourceId, name, streamUrl) VALUES (?, ?, ?, ?)",
                    new Object[] {id + i / 2, id, movies[i], movies[i + 1]});
        }
        koin(SettingsRepository.class).setActiveProfileId((long) id);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MovieProgressTest.openSection("Movies");
        return app;
    }

    /** Ends a case of {@link #moviesSection}: the activity, the server, the rows; no profile active. */
    private static void endMoviesSection(ActivityController<MainActivity> app, HttpServer server, SupportSQLiteDatabase db, int id) {
        MovieProgressTest.endShellCase(app, server, db, id, "DELETE FROM movies WHERE sourceId = " + id);
        koin(SettingsRepository.class).setActiveProfileId(-1L);
    }

    /** From the start: a movie picked in the Movies section shows the player HUD; its speed, zoom and volume reach the movie's player. */
    @Test(timeout = 120_000)
    public void speedZoomAndVolumeChosenInTheMoviesHudReachThePlayer() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = LiveFallbackTest.notFoundServer(requests);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            app = moviesSection(db, 9301, "Quiet Harbor", "http://127.0.0.1:" + server.getAddress().getPort() + "/movie/9301.mp4");
            click("Quiet Harbor");
            ExoSubtitleEngine engine = VodArea.movieModel(app.get()).player.getEngine();
            PlayerController player = engine.callbacks.controller;

            click("Speed");
            click("1.5x");
            assertEquals(1.5f, engine.player.getPlaybackParameters().speed, 0.001f);
            click("Aspect");
            click(app.get().getString(ZoomMode.STRETCH.getLabelRes()));
            assertEquals(ZoomMode.STRETCH, player.D().getValue());
            // The volume popover's "+" and "-" are the first commit's PlayerActionCallback ids 11 and 5 (5 points a step).
            click("Volume");
            click("+");
            assertEquals(105, ((Integer) player.d().getValue()).intValue());
            click("-");
            click("-");
            assertEquals(95, ((Integer) player.d().getValue()).intValue());
        } finally {
            endMoviesSection(app, server, db, 9301);
        }
    }

    /**
     * From the start: a hardware decoder failure (4001) reported to the first commit's error listener of the movie
     * picked in Movies restarts it on the software decoder, on its URL (no rescue was handed to the listener).
     */
    @Test(timeout = 120_000)
    public void aHardwareDecoderFailureRestartsTheMovieInSoftware() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // The stream request is held: the movie loads on the hardware decoder and neither plays nor fails.
        HttpServer server = holdingServer(done, path -> null);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/movie/9312.mp4";
        ActivityController<MainActivity> app = null;
        try {
            app = moviesSection(db, 9312, "Quiet Harbor", url);
            click("Quiet Harbor");
            ExoSubtitleEngine engine = VodArea.movieModel(app.get()).player.getEngine();
            assertTrue(ScreenTexts.await(500, () -> engine.player != null));
            Object hardware = engine.player;
            new SubtitleEngineListener(engine).onError(new kk1(new PlaybackException("decoder", null, PlaybackException.ERROR_CODE_DECODER_INIT_FAILED)));
            assertTrue(engine.softwareDecoding && engine.player != null && engine.player != hardware);
            assertEquals(url, engine.currentUrl);
        } finally {
            done.countDown();
            endMoviesSection(app, server, db, 9312);
        }
    }

    /** From the start: the subtitles picked in the HUD (Deutsch over the default English) still play after the movie's restart in software. */
    @Test(timeout = 120_000)
    public void subtitlesPickedInTheHudStayAcrossTheRestartInSoftware() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // The playlists as asked; a segment request is held until the case ends (the tracks stay as prepared).
        HttpServer server = holdingServer(done, PlayerToolsTest::subtitledPlaylists);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            app = moviesSection(db, 9920, "Quiet Harbor", "http://127.0.0.1:" + server.getAddress().getPort() + "/movie/master.m3u8");
            click("Quiet Harbor");
            ExoSubtitleEngine engine = VodArea.movieModel(app.get()).player.getEngine();
            ScreenTexts.await(500, () -> "English".equals(engine.player == null ? null : shownSubtitle(engine)));
            click("Subtitles");
            click("Deutsch");
            ScreenTexts.await(100, () -> "Deutsch".equals(shownSubtitle(engine)));
            Object hardware = engine.player;
            new SubtitleEngineListener(engine).onError(new kk1(new PlaybackException("decoder", null, PlaybackException.ERROR_CODE_DECODER_INIT_FAILED)));
            ScreenTexts.await(500, () -> engine.player != hardware && shownSubtitle(engine) != null);
            assertEquals("Deutsch", shownSubtitle(engine));
        } finally {
            done.countDown();
            endMoviesSection(app, server, db, 9920);
        }
    }

    /**
     * From the start: the subtitles picked in the HUD (Deutsch over the default English) of a Stalker movie still play
     * after its link expired and the portal's new link reopens it.
     */
    @Test(timeout = 120_000)
    public void subtitlesPickedInTheHudStayWhenAStalkerMovieGetsANewLink() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        String[] link = {null};
        // The portal gives a token, and a link once one is set (the first play takes the command, a plain URL); segments are held.
        HttpServer server = holdingServer(done, path -> path.startsWith("/stalker_portal/")
                ? "{\"js\":{\"token\":\"T\"" + (link[0] == null ? "" : ",\"cmd\":\"ffmpeg " + link[0] + "\"") + "}}"
                : subtitledPlaylists(path));
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            MovieProgressTest.viewerWithSource(db, 9495, "Box", base + "/stalker_portal/");
            db.execSQL("UPDATE sources SET type = 'STALKER', mac = '00:1A:79:00:94:95' WHERE id = 9495");
            db.execSQL("INSERT INTO movies (id, sourceId, name, streamUrl) VALUES (9495, 9495, 'Portal Film', ?)", new Object[] {base + "/a/master.m3u8"});
            koin(SettingsRepository.class).setActiveProfileId(9495L);
            app = Robolectric.buildActivity(MainActivity.class).setup();
            MovieProgressTest.openSection("Movies");
            click("Portal Film");
            ExoSubtitleEngine engine = VodArea.movieModel(app.get()).player.getEngine();
            ScreenTexts.await(500, () -> "English".equals(engine.player == null ? null : shownSubtitle(engine)));
            click("Subtitles");
            click("Deutsch");
            assertTrue(ScreenTexts.await(100, () -> "Deutsch".equals(shownSubtitle(engine))));
            // The link expired: the session's refresher runs, as on the stream's HTTP error (here no decoder waits on a segment to meet one).
            link[0] = base + "/b/master.m3u8";
            VodArea.movieModel(app.get()).player.getOnStreamExpired().refresh();
            ScreenTexts.await(500, () -> link[0].equals(engine.currentUrl) && shownSubtitle(engine) != null);
            assertEquals(link[0], engine.currentUrl);
            assertEquals("Deutsch", shownSubtitle(engine));
        } finally {
            done.countDown();
            endMoviesSection(app, server, db, 9495);
        }
    }

    /** From the start: a volume above 100% chosen in the Movies HUD sets the boost (a LoudnessEnhancer, +0.83 dB at 110%) up on the movie's player. */
    @Test(timeout = 120_000)
    public void volumeAboveFullInTheMoviesHudSetsTheBoostUp() throws Exception {
        HttpServer server = LiveFallbackTest.notFoundServer(new CopyOnWriteArrayList<>());
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            app = moviesSection(db, 9309, "Quiet Harbor", "http://127.0.0.1:" + server.getAddress().getPort() + "/movie/9309.mp4");
            click("Quiet Harbor");
            PlayerController player = VodArea.movieModel(app.get()).player.getEngine().callbacks.controller;
            click("Volume");
            click("+");
            click("+");
            // The boost is the controller's own (no getter); it waits for the audio session of the player's playback thread.
            java.lang.reflect.Field field = PlayerController.class.getDeclaredField("boost");
            field.setAccessible(true);
            PlayerController held = player;
            ScreenTexts.await(200, () -> field.get(held) != null);
            LoudnessEnhancer boost = (LoudnessEnhancer) field.get(player);
            assertTrue(boost != null && boost.getEnabled());
            assertEquals(83f, boost.getTargetGain(), 0.5f);
        } finally {
            endMoviesSection(app, server, db, 9309);
        }
    }

    /** From the start with the remote: a HUD tool's popover takes the focus on its current choice, so the D-pad picks another there. */
    @Test(timeout = 120_000)
    public void speedPopoverOpenedByTheRemoteTakesTheFocusForItsChoice() throws Exception {
        HttpServer server = LiveFallbackTest.notFoundServer(new CopyOnWriteArrayList<>());
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.setInTouchMode(false);
        ActivityController<MainActivity> app = null;
        try {
            app = moviesSection(db, 9306, "Quiet Harbor", "http://127.0.0.1:" + server.getAddress().getPort() + "/movie/9306.mp4");
            MainActivity activity = app.windowFocusChanged(true).get();
            click("Quiet Harbor");
            View root = activity.getWindow().getDecorView();
            assertTrue(ScreenTexts.waitFor("Speed") && ScreenTexts.focus(root, "Speed"));
            ScreenTexts.key(activity, android.view.KeyEvent.KEYCODE_DPAD_CENTER);
            String normal = activity.getString(show.madar.owntv.R.string.player_speed_normal_short);
            assertTrue(ScreenTexts.focused(root).toString(), ScreenTexts.focused(root).contains(normal));
            // The speeds stand in a column: 1.25x, then 1.5x below the normal speed.
            ScreenTexts.key(activity, android.view.KeyEvent.KEYCODE_DPAD_DOWN);
            ScreenTexts.key(activity, android.view.KeyEvent.KEYCODE_DPAD_DOWN);
            ScreenTexts.key(activity, android.view.KeyEvent.KEYCODE_DPAD_CENTER);
            assertEquals(1.5f, VodArea.movieModel(activity).player.getEngine().player.getPlaybackParameters().speed, 0.001f);
        } finally {
            instrumentation.setInTouchMode(true);
            endMoviesSection(app, server, db, 9306);
        }
    }

    /** From the start: the speed and volume chosen in the HUD over one movie stay on the player of the next movie, picked in the list that the HUD leaves in view. */
    @Test(timeout = 120_000)
    public void speedAndVolumeChosenInTheHudStayForTheNextMoviePicked() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = LiveFallbackTest.notFoundServer(requests);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            app = moviesSection(db, 9304, "Quiet Harbor", base + "/movie/9304.mp4", "Open Sea", base + "/movie/9305.mp4");
            click("Quiet Harbor");
            ExoSubtitleEngine engine = VodArea.movieModel(app.get()).player.getEngine();
            click("Speed");
            click("1.5x");
            click("Volume");
            click("-");
            click("-");
            click("OK");

            // The HUD takes its content's height: the list stays in view below it.
            assertTrue(ScreenTexts.laidOut("Open Sea"));
            click("Open Sea");
            ScreenTexts.await(500, () -> engine.currentUrl != null && engine.currentUrl.endsWith("9305.mp4"));
            assertEquals(base + "/movie/9305.mp4", engine.currentUrl);
            assertEquals(1.5f, engine.player.getPlaybackParameters().speed, 0.001f);
            assertEquals(0.9f, engine.player.getVolume(), 0.001f);
        } finally {
            endMoviesSection(app, server, db, 9304);
        }
    }

    /**
     * From the start: the video size of one movie (1920x1080, as its player reports it; no decoder runs here) shows in the
     * HUD's details line, and the next movie picked, whose size is not known yet, opens without it.
     */
    @Test(timeout = 120_000)
    public void theVideoSizeOfOneMovieIsNotShownForTheNextMoviePicked() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // Every stream request is held until the case ends: the movies load and neither play nor fail.
        HttpServer server = holdingServer(done, path -> null);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            app = moviesSection(db, 9313, "Quiet Harbor", base + "/movie/9313.mp4", "Open Sea", base + "/movie/9314.mp4");
            click("Quiet Harbor");
            ExoSubtitleEngine engine = VodArea.movieModel(app.get()).player.getEngine();
            assertTrue(ScreenTexts.await(500, () -> engine.player != null));
            java.lang.reflect.Field listener = PlayerController.class.getDeclaredField("listener");
            listener.setAccessible(true);
            ((androidx.media3.common.Player.Listener) listener.get(engine.callbacks.controller)).onVideoSizeChanged(new androidx.media3.common.VideoSize(1920, 1080));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.await(50, () -> ScreenTexts.shown().stream().anyMatch(text -> text.contains("1920x1080"))));

            click("Open Sea");
            ScreenTexts.await(500, () -> engine.currentUrl != null && engine.currentUrl.endsWith("9314.mp4"));
            ScreenTexts.await(10, () -> false);
            List<String> shown = ScreenTexts.shown();
            assertTrue(shown.toString(), shown.contains("Open Sea") && shown.stream().noneMatch(text -> text.contains("1080p") || text.contains("1920x1080")));
        } finally {
            done.countDown();
            endMoviesSection(app, server, db, 9313);
        }
    }

    /** From the start: once the HUD's controls hid (5 s of real time without use), the next movie picked opens with them shown. */
    @Test(timeout = 120_000)
    public void theNextMoviePickedAfterTheControlsHidShowsThemAgain() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // Every stream request is held until the case ends: the movies load and neither play nor fail.
        HttpServer server = holdingServer(done, path -> null);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            app = moviesSection(db, 9307, "Quiet Harbor", base + "/movie/9307.mp4", "Open Sea", base + "/movie/9308.mp4");
            click("Quiet Harbor");
            assertTrue(ScreenTexts.waitFor("Speed"));
            for (long end = System.currentTimeMillis() + 8_000L; ScreenTexts.shown().contains("Speed") && System.currentTimeMillis() < end; ) {
                ScreenTexts.settle();
                Thread.sleep(20);
            }
            assertTrue(ScreenTexts.shown().toString(), !ScreenTexts.shown().contains("Speed"));
            click("Open Sea");
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Speed") && ScreenTexts.laidOut("Speed"));
        } finally {
            done.countDown();
            endMoviesSection(app, server, db, 9307);
        }
    }

    /**
     * From the start: a movie picked in Movies plays on when the activity is recreated there (a configuration change), stops
     * when the user leaves Movies for Home (the shell releases its player model), and back in Movies the area shows no title
     * or HUD of it, only the list.
     */
    @Test(timeout = 120_000)
    public void aMoviePickedInMoviesPlaysOnAcrossARecreationAndStopsOnHome() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // The stream request is held until the case ends: the movie loads (to play when ready) and neither plays nor fails.
        HttpServer server = holdingServer(done, path -> null);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            app = moviesSection(db, 9309, "Quiet Harbor", "http://127.0.0.1:" + server.getAddress().getPort() + "/movie/9309.mp4");
            click("Quiet Harbor");
            ExoSubtitleEngine engine = VodArea.movieModel(app.get()).player.getEngine();
            assertTrue(ScreenTexts.await(500, () -> engine.player != null && engine.player.getPlayWhenReady()));
            app.recreate();
            // The recreated shell composes in Movies (its section effect runs again) while the movie loads on.
            assertTrue(ScreenTexts.waitFor("Speed"));
            ScreenTexts.await(50, () -> engine.player == null);
            assertTrue(engine.player != null && engine.player.getPlayWhenReady());

            MovieProgressTest.openSection("Home");
            assertTrue(ScreenTexts.await(100, () -> engine.player == null || !engine.player.getPlayWhenReady()));
            MovieProgressTest.openSection("Movies");
            assertTrue(ScreenTexts.waitFor("Quiet Harbor"));
            List<String> shown = ScreenTexts.shown();
            assertEquals(shown.toString(), 1, Collections.frequency(shown, "Quiet Harbor"));
            assertTrue(shown.toString(), !shown.contains("Speed"));
        } finally {
            done.countDown();
            endMoviesSection(app, server, db, 9309);
        }
    }

    /**
     * From the start: a movie picked in Movies plays on the shell's video view (a surface set: its size is no longer unknown),
     * and so does the player of its restart in software.
     */
    @Test(timeout = 120_000)
    public void aMoviePickedInMoviesPlaysOnTheShellsVideoView() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // The stream request is held until the case ends: the movie loads and neither plays nor fails.
        HttpServer server = holdingServer(done, path -> null);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            app = moviesSection(db, 9161, "Quiet Harbor", "http://127.0.0.1:" + server.getAddress().getPort() + "/movie/9161.mp4");
            click("Quiet Harbor");
            ExoSubtitleEngine engine = VodArea.movieModel(app.get()).player.getEngine();
            assertTrue(ScreenTexts.await(500, () -> engine.player != null));
            assertEquals(1, ScreenTexts.views(android.view.SurfaceView.class).size());
            assertNotEquals(androidx.media3.common.util.Size.UNKNOWN, engine.player.getSurfaceSize());
            engine.restartInSoftware();
            assertNotEquals(androidx.media3.common.util.Size.UNKNOWN, engine.player.getSurfaceSize());
        } finally {
            done.countDown();
            endMoviesSection(app, server, db, 9161);
        }
    }

    /**
     * From the start: "Force 16:9" chosen in the HUD's aspect choice of a movie picked in Movies lays its video out at 16:9 (the
     * view had the HUD's size whatever the choice).
     */
    @Test(timeout = 120_000)
    public void forceSixteenNineChosenInTheMoviesHudShapesTheVideoView() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // The stream request is held until the case ends: the movie loads and neither plays nor fails.
        HttpServer server = holdingServer(done, path -> null);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            app = moviesSection(db, 9484, "Quiet Harbor", "http://127.0.0.1:" + server.getAddress().getPort() + "/movie/9484.mp4");
            click("Quiet Harbor");
            click("Aspect");
            click(app.get().getString(ZoomMode.FORCE_16_9.getLabelRes()));
            android.view.SurfaceView video = ScreenTexts.views(android.view.SurfaceView.class).get(0);
            // Each try runs the pending layout pass first (the test's looper runs no traversal of its own).
            ScreenTexts.await(50, () -> ScreenTexts.laidOut("Quiet Harbor") && Math.abs(video.getWidth() * 9 - video.getHeight() * 16) < 32);
            assertTrue(video.getWidth() + "x" + video.getHeight(), video.getWidth() > 0 && Math.abs(video.getWidth() * 9 - video.getHeight() * 16) < 32);
        } finally {
            done.countDown();
            endMoviesSection(app, server, db, 9484);
        }
    }

    /**
     * A started server on 127.0.0.1 that answers a path with the text {@code bodies} gives for it, and holds a request
     * for a path it gives none for until {@code done} (then 404).
     */
    public static HttpServer holdingServer(CountDownLatch done, java.util.function.Function<String, String> bodies) throws java.io.IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r);
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", exchange -> {
            String body = bodies.apply(exchange.getRequestURI().getPath());
            if (body == null) {
                try {
                    done.await(60, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    /** The label of the text track the movie's player plays (null: none). */
    private static String shownSubtitle(ExoSubtitleEngine engine) {
        for (Tracks.Group group : engine.player.getCurrentTracks().getGroups()) {
            for (int i = 0; i < group.length; i++) {
                if (group.getType() == C.TRACK_TYPE_TEXT && group.isTrackSelected(i)) return group.getTrackFormat(i).label;
            }
        }
        return null;
    }

    /** The playlists of an HLS movie with English (default) and Deutsch subtitles, as asked; null (held) for a segment. */
    private static String subtitledPlaylists(String path) {
        return path.endsWith("master.m3u8") ? "#EXTM3U\n"
                + "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"s\",NAME=\"English\",LANGUAGE=\"en\",DEFAULT=YES,AUTOSELECT=YES,URI=\"en.m3u8\"\n"
                + "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"s\",NAME=\"Deutsch\",LANGUAGE=\"de\",DEFAULT=NO,AUTOSELECT=YES,URI=\"de.m3u8\"\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=800000,CODECS=\"avc1.42e01e,mp4a.40.2\",SUBTITLES=\"s\"\nvideo.m3u8\n"
                : path.endsWith(".m3u8") ? "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:10.0,\nsegment\n#EXT-X-ENDLIST\n"
                : null;
    }

    /**
     * From the start: a movie (HLS, with English as its default subtitles and Deutsch) picked in the Movies section;
     * the HUD's subtitles "Off" stays off on its player (the engine's track rule put it back on at the track change
     * that Off caused), and a subtitle picked after it plays.
     */
    @Test(timeout = 120_000)
    public void subtitlesOffInTheMoviesHudStayOffUntilATrackIsPicked() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // The playlists as asked; a segment request is held until the case ends (the tracks stay as prepared).
        HttpServer server = holdingServer(done, PlayerToolsTest::subtitledPlaylists);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            app = moviesSection(db, 9303, "Quiet Harbor", "http://127.0.0.1:" + server.getAddress().getPort() + "/movie/master.m3u8");
            click("Quiet Harbor");
            ExoSubtitleEngine engine = VodArea.movieModel(app.get()).player.getEngine();
            ScreenTexts.await(500, () -> "English".equals(engine.player == null ? null : shownSubtitle(engine)));
            assertEquals("English", shownSubtitle(engine));

            click("Subtitles");
            click(app.get().getString(show.madar.owntv.R.string.common_off));
            for (int i = 0; i < 25; i++) {
                ScreenTexts.settle();
                Thread.sleep(20);
            }
            assertTrue(engine.player.getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_TEXT));
            assertEquals(null, shownSubtitle(engine));

            click("Subtitles");
            click("Deutsch");
            ScreenTexts.await(100, () -> shownSubtitle(engine) != null);
            assertEquals("Deutsch", shownSubtitle(engine));
        } finally {
            done.countDown();
            endMoviesSection(app, server, db, 9303);
        }
    }

    /**
     * From the start: the HUD's Subtitles popover, opened over a movie whose master playlist still loads (no tracks
     * yet), lists the subtitles once they arrive, without being closed and opened again.
     */
    @Test(timeout = 120_000)
    public void subtitlesPopoverOpenedBeforeTheTracksListsThemWhenTheyArrive() throws Exception {
        CountDownLatch master = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(1);
        // The master playlist is held until the popover is open; a segment request until the case ends.
        HttpServer server = holdingServer(done, path -> {
            if (path.endsWith("master.m3u8")) {
                try {
                    master.await(30, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
            return subtitledPlaylists(path);
        });
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            app = moviesSection(db, 9310, "Quiet Harbor", "http://127.0.0.1:" + server.getAddress().getPort() + "/movie/master.m3u8");
            click("Quiet Harbor");
            PlayerController player = VodArea.movieModel(app.get()).player.getEngine().callbacks.controller;
            click("Subtitles");
            assertTrue(player.V().isEmpty());
            master.countDown();
            assertTrue(ScreenTexts.await(500, () -> !player.V().isEmpty()));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Deutsch"));
        } finally {
            master.countDown();
            done.countDown();
            endMoviesSection(app, server, db, 9310);
        }
    }

    /** From the start: the subtitle colour set in the settings' Video tab is the text colour of the movie player's subtitle view. */
    @Test(timeout = 120_000)
    public void subtitleColourSetInTheVideoTabColoursTheMoviesSubtitleView() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // The stream request is held until the case ends: the movie loads and neither plays nor fails.
        HttpServer server = holdingServer(done, path -> null);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        SettingsRepository settings = koin(SettingsRepository.class);
        ActivityController<MainActivity> app = null;
        try {
            MovieProgressTest.viewerWithSource(db, 9320, "Films", "http://127.0.0.1/films.m3u");
            db.execSQL("INSERT INTO movies (id, sourceId, name, streamUrl) VALUES (9320, 9320, 'Quiet Harbor', ?)",
                    new Object[] {"http://127.0.0.1:" + server.getAddress().getPort() + "/movie/9320.mp4"});
            settings.setActiveProfileId(9320L);
            app = Robolectric.buildActivity(MainActivity.class).setup();
            ScreenTexts.openSettingsTab("Video");
            click("Subtitle style");
            click("Styled subtitles");
            assertTrue(ScreenTexts.type("123456"));
            click("OK");
            MovieProgressTest.openSection("Movies");
            click("Quiet Harbor");
            assertTrue(ScreenTexts.await(200, () -> !ScreenTexts.views(unnamed.ic6.class).isEmpty()
                    && ScreenTexts.views(unnamed.ic6.class).get(0).m.real.foregroundColor == 0xFF123456));
        } finally {
            done.countDown();
            endMoviesSection(app, server, db, 9320);
            settings.setSubtitleStyleEnabled(false);
            settings.setSubtitleColor("");
        }
    }
}
