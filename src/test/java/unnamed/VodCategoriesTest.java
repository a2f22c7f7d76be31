/*
 * Drives the real app shell on a TV-sized screen against a local Xtream-style server that serves
 * two movie categories and two series categories, each holding one title. Viewer 9801 is prepared
 * from that data and made active before the activity starts. The Movies and Series sections must
 * then show All plus each provider category as tabs, and picking a category must hide the other
 * category's title. Between the two picks, a re-sync rewrites the rows, and the Features pick has
 * to keep filtering afterwards. The finally block deletes what was synced and resets the active
 * profile.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static tv.own.owntv.AppKoin.koin;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sun.net.httpserver.HttpServer;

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
import tv.own.owntv.SettingsTabsTest;
import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.settings.SettingsRepository;

/**
 * From the start: Movies and Series offer their Xtream source's provider categories as tabs beside All; a
 * category's tab lists its titles (DeferredAction kinds 12 and 13) and not another category's, also after a re-sync (which
 * gives the categories new rows; the pick went back to All).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class VodCategoriesTest {
    @Test(timeout = 180_000)
    public void aCategoryTabListsItsOwnMoviesAndSeries() throws Exception {
        // Gives each action its JSON answer. Movies 11 and 12 sit in categories 1 and 2, and
        // series 21 and 22 in categories 3 and 4. Each pick therefore leaves one title on screen
        // and must hide exactly one other.
        HttpServer server = SettingsTabsTest.xtream(Map.of(
                "get_vod_categories", "[{\"category_id\":\"1\",\"category_name\":\"Features\"},{\"category_id\":\"2\",\"category_name\":\"Shorts\"}]",
                "get_vod_streams", "[{\"stream_id\":11,\"name\":\"Long Film\",\"category_id\":\"1\"},"
                        + "{\"stream_id\":12,\"name\":\"Brief Film\",\"category_id\":\"2\"}]",
                "get_series_categories", "[{\"category_id\":\"3\",\"category_name\":\"Dramas\"},{\"category_id\":\"4\",\"category_name\":\"Comedies\"}]",
                "get_series", "[{\"series_id\":21,\"name\":\"Grave Saga\",\"category_id\":\"3\"},"
                        + "{\"series_id\":22,\"name\":\"Jolly Show\",\"category_id\":\"4\"}]"));
        // Both objects come from the app's Koin container, so the test writes to the same database
        // the activity reads.
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        // Stays null if the code fails before the activity is built; it is passed to the cleanup
        // in whatever state it has reached.
        ActivityController<MainActivity> app = null;
        try {
            // Prepares viewer 9801 from the server's data before the activity is built, so the
            // first screen already has titles and categories.
            MovieProgressTest.syncedXtreamViewer(db, 9801, server);
            settings.setActiveProfileId(9801L);
            app = Robolectric.buildActivity(MainActivity.class).setup();

            MovieProgressTest.openSection("Movies");
            // Before any pick, All, both category tabs and both titles must be on screen. On
            // failure, the message lists everything that was shown.
            assertTrue(ScreenTexts.shown().toString(), LiveCategoriesTest.shownAll(List.of("All", "Features", "Shorts", "Long Film", "Brief Film")));
            assertTrue(ScreenTexts.clickWhenShown("Features"));
            // After picking Features, only Long Film (category 1) may remain; Brief Film belongs
            // to category 2.
            assertTrue(ScreenTexts.shown().toString(), LiveCategoriesTest.shownNone(List.of("Brief Film")) && LiveCategoriesTest.shownAll(List.of("Long Film")));
            // A re-sync gives the categories new rows: the chosen one stays chosen.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> koin(SyncManager.class).performSync(Collections.singleton(9801L), c));
            // The condition is never met, so this only waits out its span, giving the UI time to
            // pick up the re-synced rows.
            ScreenTexts.await(100, () -> false);
            // Repeats the check from before the re-sync: the Features pick must still filter by
            // its category after the categories get new rows.
            assertTrue(ScreenTexts.shown().toString(), LiveCategoriesTest.shownNone(List.of("Brief Film")) && LiveCategoriesTest.shownAll(List.of("Long Film")));

            MovieProgressTest.openSection("Series");
            assertTrue(ScreenTexts.shown().toString(), LiveCategoriesTest.shownAll(List.of("All", "Dramas", "Comedies", "Grave Saga", "Jolly Show")));
            assertTrue(ScreenTexts.clickWhenShown("Dramas"));
            // Dramas holds Grave Saga (series 21); Jolly Show, from Comedies, must be hidden.
            assertTrue(ScreenTexts.shown().toString(), LiveCategoriesTest.shownNone(List.of("Jolly Show")) && LiveCategoriesTest.shownAll(List.of("Grave Saga")));
        } finally {
            // Deletes the movies, series, category memberships and categories synced for source
            // 9801, and hands over the activity and server to be ended as well, so later tests in
            // the process don't see these titles.
            MovieProgressTest.endShellCase(app, server, db, 9801, "DELETE FROM movies WHERE sourceId = 9801",
                    "DELETE FROM series WHERE sourceId = 9801", "DELETE FROM provider_category_members WHERE sourceId = 9801",
                    "DELETE FROM categories WHERE sourceId = 9801");
            // Sets the active profile back to -1, so a later test doesn't open on viewer 9801.
            settings.setActiveProfileId(-1L);
        }
    }
}
