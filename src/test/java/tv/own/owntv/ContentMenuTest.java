package tv.own.owntv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tv.own.owntv.AppKoin.koin;

import android.app.Instrumentation;
import android.view.KeyEvent;
import android.view.View;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.test.platform.app.InstrumentationRegistry;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.settings.SettingsRepository;

/**
 * Job 11 from the shell: the content menu of a listed channel or movie (the remote's MENU key on the
 * focused row) makes favourites, hides, renames, moves and puts channels into custom categories.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class ContentMenuTest {
    private SupportSQLiteDatabase db;
    private ActivityController<MainActivity> app;
    private final Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();

    @Before
    public void profileWithThreeChannels() {
        db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO profiles (id, name) VALUES (9601, 'Mia')");
        db.execSQL("INSERT INTO sources (id, name, type, url) VALUES (9601, 'Tv', 'M3U', 'http://127.0.0.1:1/t.m3u')");
        db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (9601, 9601)");
        db.execSQL("INSERT INTO channels (id, sourceId, name, streamUrl, sortOrder) VALUES (9601, 9601, 'Alpha', 'http://127.0.0.1:1/a.ts', 1), "
                + "(9602, 9601, 'Bravo', 'http://127.0.0.1:1/b.ts', 2), (9603, 9601, 'Carol', 'http://127.0.0.1:1/c.ts', 3)");
        koin(SettingsRepository.class).setActiveProfileId(9601L);
        instrumentation.setInTouchMode(false);
        app = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
    }

    @After
    public void cleanUp() {
        instrumentation.setInTouchMode(true);
        app.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        for (String table : new String[] {"favorites", "content_order", "custom_category_members", "profile_sources"}) {
            db.execSQL("DELETE FROM " + table + " WHERE profileId = 9601");
        }
        db.execSQL("DELETE FROM channels WHERE sourceId = 9601");
        db.execSQL("DELETE FROM sources WHERE id = 9601");
        db.execSQL("DELETE FROM profiles WHERE id = 9601");
        koin(SettingsRepository.class).setActiveProfileId(1L);
    }

    private static void click(String label) throws Exception {
        assertTrue(label + " not clickable in " + ScreenTexts.shown(), ScreenTexts.clickWhenShown(label));
    }

    /** Opens the menu of the row {@code row} with the remote's MENU key and picks {@code entry}. */
    private void menu(String row, String entry) throws Exception {
        View root = app.get().getWindow().getDecorView();
        assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor(row) && ScreenTexts.focus(root, row));
        ScreenTexts.key(app.get(), KeyEvent.KEYCODE_MENU);
        assertTrue("focused " + ScreenTexts.focused(root), ScreenTexts.waitFor(entry));
        click(entry);
    }

    /** The Live TV section (once it shows its lists). */
    private static void liveTv() throws Exception {
        click("Live TV");
        assertTrue(ScreenTexts.waitFor("All"));
    }

    /** The More screen's Favorites page (once Settings shows it: Live TV's lists have a Favorites too). */
    private static void favouritesPage() throws Exception {
        click("Settings");
        assertTrue(ScreenTexts.waitFor("Backup and restore"));
        click("Favorites");
    }

    private static boolean before(String first, String second) throws Exception {
        return ScreenTexts.await(100, () -> {
            List<String> shown = ScreenTexts.shown();
            return shown.indexOf(first) >= 0 && shown.indexOf(first) < shown.indexOf(second);
        });
    }

    /** A favourite made from the menu is one of Home's favourite channels and of the More screen's Favorites; removed, it leaves both. */
    @Test(timeout = 120_000)
    public void favouriteFromTheMenuShowsOnHomeAndInMoreUntilRemoved() throws Exception {
        liveTv();
        menu("Bravo", "Favorite");
        click("Home");
        assertTrue(ScreenTexts.shown().toString(), before("Favorite channels", "Bravo"));
        favouritesPage();
        click("Live TV · 1");
        assertTrue(ScreenTexts.waitFor("Bravo"));
        liveTv();
        menu("Bravo", "Remove from favorites");
        click("Home");
        assertTrue(ScreenTexts.shown().toString(), ScreenTexts.await(100, () -> !ScreenTexts.shown().contains("Favorite channels")));
        favouritesPage();
        assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Live TV · 0"));
    }

    /** A hidden channel is gone from Live TV and from Search, and comes back to both once unhidden. */
    @Test(timeout = 120_000)
    public void hiddenChannelLeavesLiveTvAndSearchUntilUnhidden() throws Exception {
        liveTv();
        menu("Bravo", "Hide");
        assertTrue(ScreenTexts.shown().toString(), before("Carol", "Bravo"));
        click("Search");
        assertTrue(ScreenTexts.await(50, () -> ScreenTexts.type("Bravo")));
        assertFalse(ScreenTexts.shown().toString(), ScreenTexts.await(30, () -> ScreenTexts.shown().contains("Bravo")
                && ScreenTexts.shown().indexOf("Bravo") != ScreenTexts.shown().lastIndexOf("Bravo")));
        liveTv();
        menu("Bravo", "Unhide");
        assertTrue(ScreenTexts.shown().toString(), before("Bravo", "Carol"));
        click("Search");
        assertTrue(ScreenTexts.await(50, () -> ScreenTexts.type("Brav")));
        assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Bravo"));
    }

    /** Channels moved up in the favourites list first there and on the More screen's Favorites page; a custom category holds the channels put in it. */
    @Test(timeout = 120_000)
    public void favouriteMovedUpListsFirstAndACustomCategoryHoldsItsChannels() throws Exception {
        liveTv();
        menu("Alpha", "Favorite");
        menu("Carol", "Favorite");
        menu("Carol", "Add to category");
        assertTrue(ScreenTexts.await(50, () -> ScreenTexts.type("Kids")));
        click("OK");
        click("Favorites");
        // Newest favourite first, until Alpha is moved up.
        assertTrue(ScreenTexts.shown().toString(), before("Carol", "Alpha"));
        menu("Alpha", "Move up");
        assertTrue(ScreenTexts.shown().toString(), before("Alpha", "Carol"));
        click("Kids");
        assertTrue(ScreenTexts.shown().toString(), ScreenTexts.await(100, () -> ScreenTexts.shown().contains("Carol")
                && !ScreenTexts.shown().contains("Alpha") && !ScreenTexts.shown().contains("Bravo")));
        favouritesPage();
        click("Live TV · 2");
        assertTrue(ScreenTexts.shown().toString(), before("Alpha", "Carol"));
    }

    /** A movie renamed from the menu shows its new name in Movies, and keeps it across a re-sync of its source (served here). */
    @Test(timeout = 120_000)
    public void renamedMovieKeepsItsNameAcrossAResync() throws Exception {
        com.sun.net.httpserver.HttpServer server = unnamed.SourceResyncTest.xtreamServer("get_vod_streams", "[{\"stream_id\":7,\"name\":\"Film\"}]");
        try {
            db.execSQL("INSERT INTO sources (id, name, type, url, username, password) VALUES (9602, 'Vod', 'XTREAM', ?, 'u', 'p')",
                    new Object[] {"http://127.0.0.1:" + server.getAddress().getPort()});
            db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (9601, 9602)");
            unnamed.SyncManager sync = koin(unnamed.SyncManager.class);
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (s, c) -> sync.performSync(java.util.Collections.singleton(9602L), c));
            click("Movies");
            menu("Film", "Rename");
            assertTrue(ScreenTexts.await(50, () -> ScreenTexts.type("Evening Film")));
            click("OK");
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Evening Film"));
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (s, c) -> sync.performSync(java.util.Collections.singleton(9602L), c));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.await(100, () -> ScreenTexts.shown().contains("Evening Film")
                    && !ScreenTexts.shown().contains("Film")));
        } finally {
            server.stop(0);
            db.execSQL("DELETE FROM movies WHERE sourceId = 9602");
            db.execSQL("DELETE FROM sources WHERE id = 9602");
        }
    }

    /** From the start: Rename moved up in the settings' Content menus tab (Live TV) comes before Hide in a channel's menu. */
    @Test(timeout = 120_000)
    public void menuOrderSetInContentMenusOrdersTheChannelsMenu() throws Exception {
        try {
            ScreenTexts.openSettingsTab("Content menus");
            click("Rename");
            liveTv();
            View root = app.get().getWindow().getDecorView();
            assertTrue(ScreenTexts.waitFor("Bravo") && ScreenTexts.focus(root, "Bravo"));
            ScreenTexts.key(app.get(), KeyEvent.KEYCODE_MENU);
            assertTrue(ScreenTexts.shown().toString(), before("Rename", "Hide"));
        } finally {
            koin(SettingsRepository.class).setMenuOrder(tv.own.owntv.core.model.ContentMenu.LIVE, java.util.Collections.emptyList());
        }
    }
}
