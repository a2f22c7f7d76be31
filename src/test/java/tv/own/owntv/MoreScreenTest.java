/*
 * Robolectric tests that start MainActivity on a TV-sized screen and click through the shell's
 * Settings section to the More pages, checking the database or the shown texts. Each case writes
 * rows straight into the Room database through its writable SQLite handle and sets the active
 * profile in SettingsRepository before the activity starts, so the first composition already reads
 * them. The case then drives the UI through ScreenTexts and checks row counts or the order and
 * presence of texts. In its finally block, each case destroys the activity, idles the main looper
 * and deletes the rows it added. The favourite cases use their own ids from 9501 to 9505 and set
 * profile 1 active again.
 */
package tv.own.owntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tv.own.owntv.AppKoin.koin;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.settings.SettingsRepository;

/** Job 11: from the shell's Settings section, the More screen's favourites and history pages of the active profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class MoreScreenTest {
    /**
     * Fails with every text currently on screen when the label never shows or cannot be clicked,
     * so a broken navigation step names what was there instead.
     */
    private static void click(String label) throws Exception {
        assertTrue(label + " not clickable in " + ScreenTexts.shown(), ScreenTexts.clickWhenShown(label));
    }

    /**
     * Reads the first column of the first row; a COUNT(*) query always returns exactly one row, so
     * moveToFirst cannot land on an empty cursor here. The try-with-resources closes the cursor on
     * every path.
     */
    private static long count(SupportSQLiteDatabase db, String sql) {
        try (Cursor c = db.query(sql)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    /**
     * The 120 s timeout bounds the polling loops below, which would otherwise keep settling the UI
     * forever if the clear never lands.
     */
    @Test(timeout = 120_000)
    public void historyPageClearsTheProfilesWatchHistory() throws Exception {
        // Profile 1 is active, so the History page works on profile 1's rows; the row for profile
        // 2 checks that the clear stays within that profile.
        koin(SettingsRepository.class).setActiveProfileId(1L);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        // Emptying the table first makes both counts exact: after the setup, profiles 1 and 2 each
        // have one row, for the same movie 13.
        db.execSQL("DELETE FROM watch_history");
        db.execSQL("INSERT INTO watch_history (profileId, mediaType, itemId, watchedAt, positionMs) VALUES (1, 'MOVIE', 13, 1, 0)");
        db.execSQL("INSERT INTO watch_history (profileId, mediaType, itemId, watchedAt, positionMs) VALUES (2, 'MOVIE', 13, 1, 0)");

        // Destroyed (and the looper idled) at the end: a shell left running posts its collectors' updates to
        // Compose's UI dispatcher after the test; the looper reset drops the post, and later tests' screens
        // get no more recompositions.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            click("Settings");
            click("History");
            click("Clear history");
            click("Delete");
            // The clear lands some time after the Delete click, so the loop polls for it. It makes
            // up to 100 tries of settle plus 20 ms, about 2 s of sleeping, and stops as soon as
            // profile 1 has no rows left.
            for (int i = 0; i < 100 && count(db, "SELECT COUNT(*) FROM watch_history WHERE profileId = 1") > 0; i++) {
                ScreenTexts.settle();
                Thread.sleep(20);
            }
            assertEquals(0L, count(db, "SELECT COUNT(*) FROM watch_history WHERE profileId = 1"));
            // Another profile's history stays.
            assertEquals(1L, count(db, "SELECT COUNT(*) FROM watch_history WHERE profileId = 2"));
        } finally {
            // Profile 1's row is already gone when the case passes. Only profile 2's seeded row
            // still needs removing after the shell is down.
            app.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
            db.execSQL("DELETE FROM watch_history WHERE profileId = 2");
        }
    }

    /** With the remote: the Backup and restore page's OK takes the focus when the page opens (it fell to the rail), and leads back to the row. */
    @Test(timeout = 120_000)
    public void subPageTakesTheRemotesFocusAndGivesItBack() throws Exception {
        // Makes the History page's data belong to profile 1, as in the first case.
        koin(SettingsRepository.class).setActiveProfileId(1L);
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Turning touch mode off makes focus behave as it does with a remote. The window focus
        // given below lets Compose views take that focus at all.
        instrumentation.setInTouchMode(false);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        try {
            android.view.View root = app.get().getWindow().getDecorView();
            click("Settings");
            // Waits for the row, then moves the focus onto it, so the next DPAD_CENTER opens that
            // page.
            assertTrue(ScreenTexts.waitFor("Backup and restore") && ScreenTexts.focus(root, "Backup and restore"));
            ScreenTexts.key(app.get(), android.view.KeyEvent.KEYCODE_DPAD_CENTER);
            // Retries up to 50 times until the OK button is the only focused text; the message
            // prints what held the focus instead.
            assertTrue(ScreenTexts.focused(root).toString(), ScreenTexts.await(50, () -> ScreenTexts.focused(root).equals(java.util.Collections.singletonList("OK"))));
            ScreenTexts.key(app.get(), android.view.KeyEvent.KEYCODE_DPAD_CENTER);
            // Pressing OK closes the sub-page, and the focus must land back on the row that opened
            // it.
            assertTrue(ScreenTexts.focused(root).toString(), ScreenTexts.await(50, () -> ScreenTexts.focused(root).contains("Backup and restore")));
        } finally {
            // Touch mode is set back before teardown so later cases start in the default touch
            // mode.
            instrumentation.setInTouchMode(true);
            app.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
        }
    }

    /** The Favorites row and its page's tab count the favourites that the page lists: one whose film row is gone counts with nothing. */
    @Test(timeout = 120_000)
    public void favouritesCountOnlyTheItemsThePageLists() throws Exception {
        // The profile sees source 9501, which has one movie, 9501. The second favourite points at
        // movie 9502, which has no row, so the expected count is 1, not 2.
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO profiles (id, name) VALUES (9501, 'Fay')");
        db.execSQL("INSERT INTO sources (id, name, type, url) VALUES (9501, 'Films', 'M3U', 'http://127.0.0.1:1/f.m3u')");
        db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (9501, 9501)");
        db.execSQL("INSERT INTO movies (id, sourceId, name, streamUrl) VALUES (9501, 9501, 'Kept Film', 'http://127.0.0.1:1/1.mp4')");
        db.execSQL("INSERT INTO favorites (profileId, mediaType, itemId, addedAt) VALUES (9501, 'MOVIE', 9501, 1), (9501, 'MOVIE', 9502, 2)");
        koin(SettingsRepository.class).setActiveProfileId(9501L);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            click("Settings");
            // The row's count follows the text "Favorites".
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.await(100, () -> {
                List<String> shown = ScreenTexts.shown();
                int row = shown.indexOf("Favorites");
                return row >= 0 && row + 1 < shown.size() && "1".equals(shown.get(row + 1));
            }));
            click("Favorites");
            // The tab label carries the same count, "Movies · 1", so clicking it also asserts the
            // count.
            click("Movies · 1");
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Kept Film"));
        } finally {
            app.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
            // Rows that name the profile or source are deleted before the profile and source
            // themselves.
            db.execSQL("DELETE FROM favorites WHERE profileId = 9501");
            db.execSQL("DELETE FROM movies WHERE sourceId = 9501");
            db.execSQL("DELETE FROM profile_sources WHERE profileId = 9501");
            db.execSQL("DELETE FROM sources WHERE id = 9501");
            db.execSQL("DELETE FROM profiles WHERE id = 9501");
            koin(SettingsRepository.class).setActiveProfileId(1L);
        }
    }

    /** The Favorites page lists and counts only the favourites of the profile's own sources, as Home's favourite rows do. */
    @Test(timeout = 120_000)
    public void favouritesOfASourceNotTheProfilesAreNotListed() throws Exception {
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO profiles (id, name) VALUES (9502, 'Ben')");
        // Only source 9502 is linked to profile 9502. Source 9503 and its channel exist so that a
        // favourite can point outside the profile's sources.
        db.execSQL("INSERT INTO sources (id, name, type, url) VALUES (9502, 'His', 'M3U', 'http://127.0.0.1:1/b.m3u'), "
                + "(9503, 'Other', 'M3U', 'http://127.0.0.1:1/a.m3u')");
        db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (9502, 9502)");
        db.execSQL("INSERT INTO channels (id, sourceId, name, streamUrl) VALUES (9502, 9502, 'Ben One', 'http://127.0.0.1:1/b.ts'), "
                + "(9503, 9503, 'Ana One', 'http://127.0.0.1:1/a.ts')");
        // Both favourites belong to profile 9502; only the one for channel 9502 lies in a source
        // of the profile.
        db.execSQL("INSERT INTO favorites (profileId, mediaType, itemId, addedAt) VALUES (9502, 'LIVE', 9502, 1), (9502, 'LIVE', 9503, 2)");
        koin(SettingsRepository.class).setActiveProfileId(9502L);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            click("Settings");
            click("Favorites");
            click("Live TV · 1");
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Ben One"));
            // Checked only after Ben One has shown, so the absence of Ana One is not just a page
            // that has not loaded yet.
            assertTrue(ScreenTexts.shown().toString(), !ScreenTexts.shown().contains("Ana One"));
        } finally {
            app.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
            db.execSQL("DELETE FROM favorites WHERE profileId = 9502");
            db.execSQL("DELETE FROM channels WHERE sourceId IN (9502, 9503)");
            db.execSQL("DELETE FROM profile_sources WHERE profileId = 9502");
            db.execSQL("DELETE FROM sources WHERE id IN (9502, 9503)");
            db.execSQL("DELETE FROM profiles WHERE id = 9502");
            koin(SettingsRepository.class).setActiveProfileId(1L);
        }
    }

    /** The Favorites page lists the favourites in the profile's own order (content_order "__fav__", as a backup restores it) before the newest. */
    @Test(timeout = 120_000)
    public void favouritesFollowTheProfilesOwnOrder() throws Exception {
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO profiles (id, name) VALUES (9504, 'Ola')");
        db.execSQL("INSERT INTO sources (id, name, type, url) VALUES (9504, 'Hers', 'M3U', 'http://127.0.0.1:1/o.m3u')");
        db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (9504, 9504)");
        db.execSQL("INSERT INTO channels (id, sourceId, name, streamUrl) VALUES (9504, 9504, 'Old One', 'http://127.0.0.1:1/1.ts'), "
                + "(9505, 9504, 'New One', 'http://127.0.0.1:1/2.ts')");
        db.execSQL("INSERT INTO favorites (profileId, mediaType, itemId, addedAt) VALUES (9504, 'LIVE', 9504, 1), (9504, 'LIVE', 9505, 2)");
        // By addedAt, New One (2) is newer than Old One (1). The single content_order row puts Old
        // One at position 0 under '__fav__', so it must come first even though it is older.
        db.execSQL("INSERT INTO content_order (profileId, mediaType, contextKey, itemId, position) VALUES (9504, 'LIVE', '__fav__', 9504, 0)");
        koin(SettingsRepository.class).setActiveProfileId(9504L);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            click("Settings");
            click("Favorites");
            // Both channels are in the profile's source, so the tab counts 2.
            click("Live TV · 2");
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("New One"));
            List<String> shown = ScreenTexts.shown();
            // Checks that Old One is shown and sits before New One; indexOf gives -1 for a missing
            // text, hence the separate >= 0 check.
            assertTrue(shown.toString(), shown.indexOf("Old One") >= 0 && shown.indexOf("Old One") < shown.indexOf("New One"));
        } finally {
            app.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
            // The ordering row goes first, along with the other rows that name profile 9504.
            db.execSQL("DELETE FROM content_order WHERE profileId = 9504");
            db.execSQL("DELETE FROM favorites WHERE profileId = 9504");
            db.execSQL("DELETE FROM channels WHERE sourceId = 9504");
            db.execSQL("DELETE FROM profile_sources WHERE profileId = 9504");
            db.execSQL("DELETE FROM sources WHERE id = 9504");
            db.execSQL("DELETE FROM profiles WHERE id = 9504");
            koin(SettingsRepository.class).setActiveProfileId(1L);
        }
    }
}
