/*
 * Covers the app's diagnostics: UncaughtExceptionReporter writing to the file from CrashLogs.file,
 * PlayerFailureReporter appending playback errors on its executor, the error lines and dialog the
 * shell builds from them, About, and LogTail. Reports are written on
 * PlayerFailureReporter.executor, so tests queue an empty task there and wait on it before
 * reading, and delete the log file on that same executor. The private
 * ShellComponents.playbackErrorLines is reached by reflection to count and read entries. The UI
 * tests start MainActivity with a throwaway active profile and undo it in finally.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static tv.own.owntv.AppKoin.koin;

import android.app.Application;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
import tv.own.owntv.core.settings.SettingsRepository;

import tv.own.owntv.features.shell.components.ShellComponents;
import tv.own.owntv.player.LivePreviewEngine;
import tv.own.owntv.player.PlayerFailureReason;

/** Job 22: the crash log written by the handler that the start installs, the playback error log, the log tail, and About. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsTest {
    @Test
    public void uncaughtExceptionIsLoggedThenHandedToThePreviousHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Holds only if starting the application installed the reporter as the default handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionReporter);

        List<Throwable> handedOn = new ArrayList<>();
        // The previous handler is a lambda that records what it is given, so the hand-off can be
        // checked without ending the process.
        UncaughtExceptionReporter reporter = new UncaughtExceptionReporter((t, e) -> handedOn.add(e), app);
        RuntimeException crash = new RuntimeException("decoder gone");
        // The thread is never started; only its name ends up in the log.
        reporter.uncaughtException(new Thread("player"), crash);

        // The file is read right after the call, so the entry must be written before
        // uncaughtException returns.
        String log = new String(Files.readAllBytes(CrashLogs.file(app).toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("thread: player"));
        assertTrue(log.contains("RuntimeException: decoder gone"));
        assertSame(crash, handedOn.get(0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void playbackFailureIsShownInTheErrorLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayerFailureReporter.report(app, "ExoPlayer", true, PlayerFailureReason.DECODER_BUSY, "stalled");
        PlayerFailureReporter.report(app, "mpv", false, PlayerFailureReason.DECODER_TRANSIENT, "restarted");
        // Queued behind the two reports, so waiting on it means both were written before the lines
        // are read.
        PlayerFailureReporter.executor.submit(() -> { }).get();

        // playbackErrorLines is private and static: setAccessible opens it, and invoke gets null
        // as its receiver.
        Method lines = ShellComponents.class.getDeclaredMethod("playbackErrorLines", Context.class);
        lines.setAccessible(true);
        List<String> shown = (List<String>) lines.invoke(null, app);
        assertEquals(2, shown.size());
        // Newest first: index 0 is the second report, index 1 the first.
        assertTrue(shown.get(0).contains("engine: mpv"));
        assertTrue(shown.get(1).contains("reason: DECODER_BUSY"));
    }

    /** From the start: with more entries than the error log's dialog has room for, the newest is the one it shows. */
    @Test(timeout = 120_000)
    @Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    @SuppressWarnings("unchecked")
    public void errorLogDialogShowsTheNewestEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File log = new File(app.getFilesDir(), PlayerFailureReporter.FILE_NAME);
        SettingsRepository settings = koin(SettingsRepository.class);
        androidx.sqlite.db.SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> activity = null;
        try {
            // Deleted on the executor so the delete cannot interleave with a pending write, and
            // the log holds only the 30 entries written below.
            PlayerFailureReporter.executor.submit(() -> log.delete()).get();
            for (int i = 0; i < 30; i++) {
                // Only the 30th report (i = 29) has the detail "newest"; the others run from
                // "older 0" to "older 28".
                PlayerFailureReporter.report(app, "ExoPlayer", true, PlayerFailureReason.DECODER_BUSY, i == 29 ? "newest" : "older " + i);
            }
            PlayerFailureReporter.executor.submit(() -> { }).get();
            Method lines = ShellComponents.class.getDeclaredMethod("playbackErrorLines", Context.class);
            lines.setAccessible(true);
            // The line is taken as playbackErrorLines formats it, so the dialog is searched for
            // that exact text.
            String newest = ((List<String>) lines.invoke(null, app)).stream().filter(l -> l.endsWith("detail: newest")).findFirst().get();
            db.execSQL("INSERT INTO profiles (id, name) VALUES (9720, 'Reader')");
            settings.setActiveProfileId(9720L);
            activity = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(ScreenTexts.clickWhenShown("Settings"));
            assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown("Playback error log"));
            assertTrue(ScreenTexts.waitFor(newest));
            assertTrue(ScreenTexts.laidOut(newest));
        } finally {
            if (activity != null) activity.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
            db.execSQL("DELETE FROM profiles WHERE id = 9720");
            settings.setActiveProfileId(-1L);
            PlayerFailureReporter.executor.submit(() -> log.delete()).get();
        }
    }

    /**
     * From the start, after a crash of the main thread that the crash log handler recorded: the More screen's error log shows
     * the crash's exception beside the playback errors, and its Delete (the log's clear) empties the playback error log.
     */
    @Test(timeout = 120_000)
    @Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    public void errorLogShowsTheLastCrashAndItsDeleteClearsTheLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File log = new File(app.getFilesDir(), PlayerFailureReporter.FILE_NAME);
        SettingsRepository settings = koin(SettingsRepository.class);
        androidx.sqlite.db.SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> activity = null;
        try {
            // The previous handler does nothing, and the crash is recorded as coming from the main
            // looper's thread.
            new UncaughtExceptionReporter((t, e) -> { }, app).uncaughtException(android.os.Looper.getMainLooper().getThread(),
                    new IllegalStateException("remote gone"));
            PlayerFailureReporter.report(app, "ExoPlayer", true, PlayerFailureReason.DECODER_BUSY, "stalled");
            PlayerFailureReporter.executor.submit(() -> { }).get();
            db.execSQL("INSERT INTO profiles (id, name) VALUES (9721, 'Reader')");
            settings.setActiveProfileId(9721L);
            activity = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(ScreenTexts.clickWhenShown("Settings"));
            assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown("Playback error log"));
            // The crash appears as its full class name and message, beside the playback entry
            // checked next.
            assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.waitFor("java.lang.IllegalStateException: remote gone"));
            assertTrue(ScreenTexts.shown().stream().anyMatch(line -> line.endsWith("detail: stalled")));
            assertTrue(ScreenTexts.clickWhenShown("Delete"));
            assertTrue(ScreenTexts.waitFor("See recent playback errors"));
            // Delete removes the log file itself, not just its lines.
            assertTrue(!log.exists());
        } finally {
            if (activity != null) activity.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
            db.execSQL("DELETE FROM profiles WHERE id = 9721");
            settings.setActiveProfileId(-1L);
            PlayerFailureReporter.executor.submit(() -> log.delete()).get();
            // The crash log is removed too, so later tests start without a recorded crash.
            CrashLogs.file(app).delete();
        }
    }

    /** Each channel opened on the live engine whose provider answers HTTP 458 (its session still in use) is recorded in the error log once. */
    @Test(timeout = 120_000)
    public void eachChannelRefusedWith458IsRecordedInTheErrorLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File log = new File(app.getFilesDir(), PlayerFailureReporter.FILE_NAME);
        PlayerFailureReporter.executor.submit(() -> log.delete()).get();
        // Binds a free loopback port; a backlog of 0 lets the system choose its default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Every request gets status 458 with no body, -1 being the length for none.
            exchange.sendResponseHeaders(458, -1);
            exchange.close();
        });
        server.start();
        LiveEngine engine = new LiveEngine(new LivePreviewEngine(app));
        // streamUrlOf is replaced so the engine plays each request's streamUrl as given, which
        // points at this server.
        engine.streamUrlOf = (request, continuation) -> ((CacheRequest) request).streamUrl;
        try {
            for (int id = 1; id <= 2; id++) {
                String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/live/u/p/" + id + ".ts";
                // ids 1 and 2 give two distinct channels, each with its own URL on the server.
                engine.scheduleRetune(new CacheRequest(id, 1L, null, String.valueOf(id), "Ch " + id, id, null, url, null, false, 0, 0, null, null, 0L, 0), true);
                int expected = id;
                long deadline = System.currentTimeMillis() + 40_000L;
                // Up to 40 seconds per channel for the log to reach id lines; each round lets the
                // main looper run 100 ms of posted work.
                while (errorLines(app) < expected && System.currentTimeMillis() < deadline) {
                    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                    Thread.sleep(20);
                }
            }
            // Exactly two: a second entry for either channel would make this 3.
            assertEquals(2, errorLines(app));
            assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("HTTP 458"));
        } finally {
            // Releases the player before the server it was reading from stops.
            engine.resetPlayer();
            ShadowLooper.idleMainLooper();
            server.stop(0);
            PlayerFailureReporter.executor.submit(() -> log.delete()).get();
        }
    }

    /**
     * Waits for pending report writes, then returns how many lines playbackErrorLines gives.
     */
    private static int errorLines(Context context) throws Exception {
        PlayerFailureReporter.executor.submit(() -> { }).get();
        Method lines = ShellComponents.class.getDeclaredMethod("playbackErrorLines", Context.class);
        lines.setAccessible(true);
        return ((List<?>) lines.invoke(null, context)).size();
    }

    /** From the start: the More screen's About (Settings section) shows the app's name and its version. */
    @Test(timeout = 120_000)
    @Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    public void aboutFromTheShellShowsTheAppsVersion() throws Exception {
        SettingsRepository settings = koin(SettingsRepository.class);
        androidx.sqlite.db.SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            db.execSQL("INSERT INTO profiles (id, name) VALUES (9501, 'Reader')");
            settings.setActiveProfileId(9501L);
            app = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(ScreenTexts.clickWhenShown("Settings"));
            assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.clickWhenShown("About"));
            // The version text must appear once About is opened.
            assertTrue(String.valueOf(ScreenTexts.shown()), ScreenTexts.waitFor("1.1.16"));
        } finally {
            if (app != null) app.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
            db.execSQL("DELETE FROM profiles WHERE id = 9501");
            settings.setActiveProfileId(-1L);
        }
    }

    @Test
    public void logTailKeepsTaggedLinesAndAnswersTheNewest() {
        LogTail tail = new LogTail();
        // An empty tail has no latest message.
        assertNull(tail.latestMessage());
        tail.record("no slash here");
        tail.record("I/Blank:   ");
        tail.record("D/Net: first");
        tail.record("W/Player: stalled");
        // The level letter and slash are dropped from the answer: "W/Player: stalled" comes back
        // as "Player: stalled".
        assertEquals("Player: stalled", tail.latestMessage());
        for (int i = 0; i < 100; i++) {
            tail.record("D/Loop: " + i);
        }
        // The 100 Loop lines alone exceed 80, yet only 80 entries remain, so older entries are
        // dropped while the newest is kept.
        assertEquals(80, tail.entries.size());
        assertEquals("Loop: 99", tail.latestMessage());
    }
}
