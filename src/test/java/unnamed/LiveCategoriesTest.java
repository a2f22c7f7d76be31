/*
 * Runs the app end to end under Robolectric on a TV-sized screen, with two loopback HTTP servers:
 * one serves an M3U playlist, the other answers Xtream live-category and live-stream calls. Both
 * sources are written into the database for one profile and synced before MainActivity starts. The
 * test then checks Live TV's tabs, picks a channel and checks the played channel and its history
 * row. The finally block stops the servers and removes the inserted rows so later tests start from
 * a clean database.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tv.own.owntv.AppKoin.koin;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import tv.own.owntv.MainActivity;
import tv.own.owntv.ScreenTexts;
import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.features.shell.ShellModels;

/**
 * Job 5 from the start: Live TV's category tabs (ChannelSortCoroutine) over an M3U source's groups and an Xtream
 * source's live categories, each listing its own channels, with the catch-up and history tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class LiveCategoriesTest {
    /** Whether all of {@code texts} show (waiting for them). */
    static boolean shownAll(List<String> texts) throws Exception {
        // An empty list passes at once, since containsAll of nothing is true.
        return ScreenTexts.await(200, () -> ScreenTexts.shown().containsAll(texts));
    }

    /** Whether none of {@code texts} shows (waiting for them to go). */
    static boolean shownNone(List<String> texts) throws Exception {
        // An empty list passes at once, since it is disjoint from anything.
        return ScreenTexts.await(50, () -> Collections.disjoint(ScreenTexts.shown(), texts));
    }

    /**
     * The sources' categories are tabs beside All, Favorites, Catch-up (a source has catch-up days) and History; a category
     * lists exactly its channels, Catch-up only the catch-up channels; a channel picked from a category plays as from All,
     * and History then lists it.
     */
    @Test(timeout = 180_000)
    public void categoryTabsListTheirOwnChannelsAndAPickPlaysAndGoesToHistory() throws Exception {
        // A one-element array lets the playlist text be set after the server exists, because the
        // channel URLs need the server's port.
        String[] playlist = {""};
        HttpServer m3u = SourceResyncTest.playlistServer(playlist);
        String base = "http://127.0.0.1:" + m3u.getAddress().getPort();
        // This gives two channels in Coastal and one in Mountain; their tabs later show as the
        // group name followed by the source name in parentheses.
        playlist[0] = "#EXTM3U\n#EXTINF:-1 group-title=\"Coastal\",Surf\n" + base + "/surf.ts\n"
                + "#EXTINF:-1 group-title=\"Coastal\",Reef\n" + base + "/reef.ts\n"
                + "#EXTINF:-1 group-title=\"Mountain\",Peak\n" + base + "/peak.ts\n";
        // Only stream 31 has tv_archive set, with three days, so it is the only channel the
        // Catch-up tab should list; 32 has none.
        HttpServer xtream = tv.own.owntv.SettingsTabsTest.xtream(Map.of(
                "get_live_categories", "[{\"category_id\":\"5\",\"category_name\":\"Lagoon\"}]",
                "get_live_streams", "[{\"stream_id\":31,\"name\":\"Lagoon One\",\"category_id\":\"5\",\"tv_archive\":1,\"tv_archive_duration\":3},"
                        + "{\"stream_id\":32,\"name\":\"Lagoon Two\",\"category_id\":\"5\"}]"));
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> app = null;
        try {
            MovieProgressTest.viewerWithSource(db, 9701, "Beach", base + "/list.m3u");
            db.execSQL("INSERT INTO sources (id, name, type, url, username, password) VALUES (9702, 'Isle', 'XTREAM', ?, 'u', 'p')",
                    new Object[] {"http://127.0.0.1:" + xtream.getAddress().getPort()});
            // Links the Xtream source to the same profile, so its Lagoon category shows beside the
            // M3U groups.
            db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (9701, 9702)");
            SyncManager sync = koin(SyncManager.class);
            // runBlocking makes the sync of both sources finish before the activity is built, so
            // the tabs read rows that are already stored.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> sync.performSync(new java.util.LinkedHashSet<>(Arrays.asList(9701L, 9702L)), c));
            // The active profile must be set before setup, so the shell opens on profile 9701.
            settings.setActiveProfileId(9701L);
            app = Robolectric.buildActivity(MainActivity.class).setup();

            MovieProgressTest.openSection("Live TV");
            assertTrue(ScreenTexts.shown().toString(), shownAll(List.of("All", "Favorites", "Catch-up", "History",
                    "Coastal (Beach)", "Mountain (Beach)", "Lagoon (Isle)")));
            assertTrue(ScreenTexts.clickWhenShown("Catch-up"));
            assertTrue(shownAll(List.of("Lagoon One")) && shownNone(List.of("Lagoon Two", "Surf", "Peak")));
            assertTrue(ScreenTexts.clickWhenShown("Coastal (Beach)"));
            // Coastal must list Surf and Reef but not Peak from Mountain or either Lagoon stream.
            assertTrue(shownAll(List.of("Surf", "Reef")) && shownNone(List.of("Peak", "Lagoon One", "Lagoon Two")));

            assertTrue(ScreenTexts.clickWhenShown("Surf"));
            LiveEngine engine = ShellModels.live(app.get());
            assertTrue(ScreenTexts.await(100, () -> engine.currentChannel.getValue() != null));
            assertEquals("Surf", ((CacheRequest) engine.currentChannel.getValue()).name);
            // The history row is written after playback starts, so this polls for it. It joins on
            // the channel name because the row id given by the sync is unknown here.
            assertTrue(ScreenTexts.await(400, () -> {
                try (Cursor c = db.query("SELECT h.itemId FROM watch_history h JOIN channels ch ON ch.id = h.itemId WHERE h.profileId = 9701 AND ch.name = 'Surf'")) {
                    return c.moveToFirst();
                }
            }));
            ScreenTexts.key(app.get(), android.view.KeyEvent.KEYCODE_BACK);
            assertTrue(ScreenTexts.clickWhenShown("History"));
            assertTrue(ScreenTexts.shown().toString(), shownAll(List.of("Surf")) && shownNone(List.of("Reef", "Peak", "Lagoon One")));
        } finally {
            xtream.stop(0);
            // Child rows (channels, categories, profile links) are deleted before source 9702, the
            // Xtream source inserted by hand.
            MovieProgressTest.endShellCase(app, m3u, db, 9701, "DELETE FROM channels WHERE sourceId IN (9701, 9702)",
                    "DELETE FROM categories WHERE sourceId IN (9701, 9702)", "DELETE FROM profile_sources WHERE profileId = 9701",
                    "DELETE FROM sources WHERE id = 9702");
            // -1 clears the active profile so the next test starts without one.
            settings.setActiveProfileId(-1L);
        }
    }
}
