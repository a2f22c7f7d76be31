package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static tv.own.owntv.AppKoin.koin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.compose.runtime.Recomposer;
import androidx.compose.ui.platform.WindowRecomposer_androidKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import tv.own.owntv.MainActivity;
import tv.own.owntv.ScreenTexts;
import tv.own.owntv.core.database.OwnTVDatabase;

import tv.own.owntv.core.launcher.LauncherWatchNextType;
import tv.own.owntv.core.nav.MainSection;
import tv.own.owntv.core.settings.RemoteShortcutAction;
import tv.own.owntv.core.settings.RemoteShortcutPress;
import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.features.shell.VodArea;

/** Job 20: the Watch Next row on the TV home screen, the media session and the remote-key shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class TvIntegrationTest {
    /** The system's TV provider as far as the Watch Next row uses it. */
    public static class TvProvider extends ContentProvider {
        final TreeMap<Long, ContentValues> rows = new TreeMap<>();
        long next = 1;

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Map.Entry<Long, ContentValues> row : rows.entrySet()) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = projection[i].equals("_id") ? row.getKey() : row.getValue().get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = next++;
            rows.put(id, new ContentValues(values));
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return rows.remove(ContentUris.parseId(uri)) != null ? 1 : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            rows.get(ContentUris.parseId(uri)).putAll(values);
            return 1;
        }
    }

    private static x32 movie(long id, long watchedAt, long position) {
        return new x32() {
            public long a() { return watchedAt; }
            public String b() { return "Drama"; }
            public LauncherWatchNextType c() { return LauncherWatchNextType.CONTINUE; }
            public long d() { return position; }
            public long e() { return Math.max(0, position - 10_000); }
            public String f() { return "Movie " + id; }
            public long g() { return id; }
        };
    }

    @Test
    public void watchNextRowFollowsTheEntries() {
        TvProvider provider = Robolectric.setupContentProvider(TvProvider.class, "android.media.tv");
        WatchNextPublisher publisher = new WatchNextPublisher(RuntimeEnvironment.getApplication(), java.util.Collections::emptyList);
        assertEquals(2, publisher.publish(Arrays.asList(movie(1, 100, 5000), movie(2, 200, 6000)), false));
        assertEquals(2, provider.rows.size());
        // Unchanged entries are not written again.
        assertEquals(0, publisher.publish(Arrays.asList(movie(1, 100, 5000), movie(2, 200, 6000)), false));
        // A gone entry is removed; a moved one is updated in place and opens the movie.
        assertEquals(2, publisher.publish(Arrays.asList(movie(2, 300, 9000)), false));
        assertEquals(1, provider.rows.size());
        ContentValues row = provider.rows.firstEntry().getValue();
        assertEquals("movie:2", row.getAsString("internal_provider_id"));
        assertEquals(Integer.valueOf(9000), row.getAsInteger("last_playback_position_millis"));
        assertEquals(Long.valueOf(300), row.getAsLong("last_engagement_time_utc_millis"));
        assertTrue(row.getAsString("intent_uri"), row.getAsString("intent_uri").contains(WatchNextPublisher.EXTRA_MOVIE_ID));
    }

    /** From the start: while a picked movie plays in the Movies section, a media session is active with its title. */
    @Test(timeout = 120_000)
    @Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    public void aPlayingMovieHasAnActiveMediaSessionWithItsTitle() throws Exception {
        HttpServer server = MovieDownloadTest.fileServer("/", MovieProgressTest.emptyMp3(60));
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            movieOfViewer(db, 9891, server);
            settings.setActiveProfileId(9891L);
            app = Robolectric.buildActivity(MainActivity.class).setup();
            MovieProgressTest.openSection("Movies");
            assertTrue(ScreenTexts.clickWhenShown("Nebula Run"));
            ExoSubtitleEngine engine = VodArea.movieModel(app.get()).player.getEngine();
            assertTrue(ScreenTexts.await(500, () -> engine.player != null && engine.player.isPlaying()));
            MediaSessionManager sessions = VodArea.mediaSessionOf(app.get());
            ScreenTexts.await(100, () -> sessions.mediaState != null && sessions.mediaState.getPlaying());
            assertNotNull(sessions.session);
            assertTrue(sessions.session.isActive());
            assertEquals("Nebula Run", sessions.mediaState.getTitle());
        } finally {
            MovieProgressTest.endShellCase(app, server, db, 9891, "DELETE FROM movies WHERE sourceId = 9891");
            settings.setActiveProfileId(-1L);
        }
    }

    /** Profile and M3U source {@code id} with the movie "Nebula Run" (row {@code id}) streamed from the server. */
    private static void movieOfViewer(SupportSQLiteDatabase db, int id, HttpServer server) {
        MovieProgressTest.viewerWithSource(db, id, "Films", "http://127.0.0.1/films.m3u");
        db.execSQL("INSERT INTO movies (id, sourceId, name, streamUrl) VALUES (?, ?, 'Nebula Run', ?)",
                new Object[] {id, id, "http://127.0.0.1:" + server.getAddress().getPort() + "/movie/" + id + ".mp3"});
    }

    @SuppressWarnings("unchecked")
    private static List<RemoteShortcutBinding> saved(SettingsRepository settings) {
        return ((StateFlow<List<RemoteShortcutBinding>>) (Object) settings.getRemoteShortcuts()).getValue();
    }

    @Test
    public void remoteShortcutsAreKeptPerKeyAndPressAndCleared() {
        SettingsRepository settings = koin(SettingsRepository.class);
        RemoteShortcutStore store = new RemoteShortcutStore(settings);
        store.save(new RemoteShortcutBinding(183, RemoteShortcutPress.SHORT, RemoteShortcutAction.OPEN_EPG));
        store.save(new RemoteShortcutBinding(183, RemoteShortcutPress.LONG, RemoteShortcutAction.OPEN_HOME));
        // A second action on the same key and press replaces the first.
        store.save(new RemoteShortcutBinding(183, RemoteShortcutPress.SHORT, RemoteShortcutAction.OPEN_SEARCH));
        assertEquals(2, saved(settings).size());
        store.assignShortcut(183, RemoteShortcutPress.LONG);
        // What is left is stored: a new repository reads it back.
        List<RemoteShortcutBinding> left = saved(new SettingsRepository(RuntimeEnvironment.getApplication()));
        assertEquals(1, left.size());
        assertEquals(RemoteShortcutAction.OPEN_SEARCH, left.get(0).action);
    }

    /**
     * From the start: a key bound to OPEN_DOWNLOADS on a short press (saved as the settings screen saves it),
     * pressed and released on the shell, opens the Downloads section (the section the shell shows).
     */
    @Test(timeout = 120_000)
    @Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    public void aShortcutKeyPressedOnTheShellOpensItsSection() throws Exception {
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        long before = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first(settings.getActiveProfileId(), continuation));
        List<RemoteShortcutBinding> shortcuts = saved(settings);
        ActivityController<MainActivity> app = null;
        try {
            db.execSQL("INSERT INTO profiles (id, name) VALUES (9301, 'Viewer')");
            settings.setActiveProfileId(9301L);
            new RemoteShortcutStore(settings).save(new RemoteShortcutBinding(KeyEvent.KEYCODE_PROG_RED, RemoteShortcutPress.SHORT,
                    RemoteShortcutAction.OPEN_DOWNLOADS));
            app = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(ScreenTexts.waitFor("Downloads"));
            assertEquals(1, Collections.frequency(ScreenTexts.shown(), "Downloads"));
            assertTrue(ScreenTexts.focus(app.get().getWindow().getDecorView(), "Home"));
            ScreenTexts.settle();
            app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PROG_RED));
            app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_PROG_RED));
            ShadowLooper.idleMainLooper();
            // The section the shell shows (the activity's HomeViewModel, which the rail's change sets too).
            assertEquals(MainSection.DOWNLOADS, new ViewModelProvider(app.get()).get(HomeViewModel.class).getSelectedSection().getValue());
        } finally {
            if (app != null) {
                // The destroyed shell's effects end later (a load still on Room's threads): each end is a post to Compose's UI
                // dispatcher, which the looper reset drops when it comes after the case, leaving the dispatcher marked as
                // scheduled, so that no later screen recomposes. So the screen's recomposer is let shut down (its posts run).
                Recomposer recomposer = (Recomposer) WindowRecomposer_androidKt.findViewTreeCompositionContext(
                        ((ViewGroup) app.get().findViewById(android.R.id.content)).getChildAt(0));
                app.pause().stop().destroy();
                ScreenTexts.await(500, () -> recomposer.getCurrentState().getValue() == Recomposer.State.ShutDown);
            }
            ShadowLooper.idleMainLooper();
            settings.setRemoteShortcuts(shortcuts);
            db.execSQL("DELETE FROM profiles WHERE id = 9301");
            settings.setActiveProfileId(before);
        }
    }
}
