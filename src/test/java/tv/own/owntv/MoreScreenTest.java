package tv.own.owntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.JvmClassMappingKt;

import androidx.compose.runtime.snapshots.Snapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.settings.SettingsRepository;

/** Job 11: from the shell's Settings section, the More screen's history page clears the profile's watch history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class MoreScreenTest {
    /**
     * Runs the main looper a frame on. Compose's global snapshot manager starts once per process and is
     * tied to the first test's looper, so state changes are sent on by hand.
     */
    private static void settle() {
        Snapshot.Companion.sendApplyNotifications();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    private static <T> T koin(Class<T> type) {
        return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    private static List<String> shown() throws ReflectiveOperationException {
        List<String> texts = new ArrayList<>();
        for (View window : ScreenTexts.windows()) {
            texts.addAll(ScreenTexts.of(window));
        }
        return texts;
    }

    /** Lets the app settle until one of its windows shows {@code label}, then clicks it there. */
    private static void click(String label) throws Exception {
        List<String> texts = shown();
        for (int i = 0; i < 100 && !texts.contains(label); i++) {
            settle();
            Thread.sleep(20);
            texts = shown();
        }
        boolean clicked = false;
        List<View> windows = ScreenTexts.windows();
        // The newest window (a dialog) first.
        for (int i = windows.size() - 1; i >= 0 && !clicked; i--) {
            clicked = ScreenTexts.click(windows.get(i), label);
        }
        assertTrue(label + " not clickable in " + texts, clicked);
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

        Robolectric.buildActivity(MainActivity.class).setup();
        click("Settings");
        click("History");
        click("Clear history");
        click("Delete");
        for (int i = 0; i < 100 && count(db, "SELECT COUNT(*) FROM watch_history WHERE profileId = 1") > 0; i++) {
            settle();
            Thread.sleep(20);
        }
        assertEquals(0L, count(db, "SELECT COUNT(*) FROM watch_history WHERE profileId = 1"));
        // Another profile's history stays.
        assertEquals(1L, count(db, "SELECT COUNT(*) FROM watch_history WHERE profileId = 2"));
    }
}
