package tv.own.owntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tv.own.owntv.AppKoin.koin;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;




import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.settings.SettingsRepository;

/** Job 11: from the shell's Settings section, the More screen's history page clears the profile's watch history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class MoreScreenTest {
    private static void click(String label) throws Exception {
        assertTrue(label + " not clickable in " + ScreenTexts.shown(), ScreenTexts.clickWhenShown(label));
    }

    private static long count(SupportSQLiteDatabase db, String sql) {
        try (Cursor c = db.query(sql)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    @Test(timeout = 120_000)
    public void historyPageClearsTheProfilesWatchHistory() throws Exception {
        koin(SettingsRepository.class).setActiveProfileId(1L);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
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
            for (int i = 0; i < 100 && count(db, "SELECT COUNT(*) FROM watch_history WHERE profileId = 1") > 0; i++) {
                ScreenTexts.settle();
                Thread.sleep(20);
            }
            assertEquals(0L, count(db, "SELECT COUNT(*) FROM watch_history WHERE profileId = 1"));
            // Another profile's history stays.
            assertEquals(1L, count(db, "SELECT COUNT(*) FROM watch_history WHERE profileId = 2"));
        } finally {
            app.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
            db.execSQL("DELETE FROM watch_history WHERE profileId = 2");
        }
    }
}
