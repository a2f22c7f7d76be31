/*
 * Runs the activity under Robolectric on the container's shared database and settings. It seeds
 * rows with raw SQL and serves catalogs from local HTTP servers, then drives the SOURCES, PROFILES
 * and BACKUP tabs by clicks and typed text. Activities started through start are kept in a list,
 * and destroyStarted, run after each test, tears them down and resets the active profile to -1.
 * The backup test also calls destroyStarted mid-test to get a fresh start. typeAfter finds a text
 * field through the first set-text action after a label in semantics tree order. Most tests delete
 * in finally the rows they inserted.
 */
package tv.own.owntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tv.own.owntv.AppKoin.koin;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.WorkManager;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.features.shell.components.SettingsTab;
import unnamed.CatalogResync;

/** Jobs 3, 12 and 13 from the start: the settings' SOURCES, PROFILES and BACKUP tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class SettingsTabsTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();
    /**
     * The same database and settings objects the app uses, reached through the container.
     */
    private final SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
    private final SettingsRepository settings = koin(SettingsRepository.class);

    private void start() {
        started.add(Robolectric.buildActivity(MainActivity.class).setup());
    }

    @After
    public void destroyStarted() {
        for (ActivityController<MainActivity> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
        ShadowLooper.idleMainLooper();
        // Resets the active profile, so no profile seeded by a test stays active for the next one.
        settings.setActiveProfileId(-1L);
    }

    private static void click(String label) throws Exception {
        assertTrue(label + " not clickable in " + ScreenTexts.shown(), ScreenTexts.clickWhenShown(label));
    }

    /**
     * The first column of the first row, or -1 when the query returns no row.
     */
    private long one(String sql) {
        try (Cursor c = db.query(sql)) {
            return c.moveToFirst() ? c.getLong(0) : -1L;
        }
    }

    private long profile(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        // Only the name is set; conflict algorithm 0 adds no conflict clause, and the returned row
        // id identifies the new profile.
        return db.insert("profiles", 0, values);
    }

    /** Types {@code value} into the text field that follows the text {@code label} on screen. */
    @SuppressWarnings("unchecked")
    private static void typeAfter(String label, String value) throws Exception {
        // The wait's result is ignored; if the label never appears, the search below fails with
        // the AssertionError instead.
        ScreenTexts.waitFor(label);
        for (View window : ScreenTexts.views(View.class)) {
            if (window instanceof RootForTest) {
                // A new holder per window, so a label seen in one window never selects a field in
                // another.
                AccessibilityAction action = fieldAfter(((RootForTest) window).getSemanticsOwner().getUnmergedRootSemanticsNode(),
                        label, new String[1]);
                if (action != null) {
                    ((Function1<AnnotatedString, Boolean>) action.getAction()).invoke(
                            new AnnotatedString(value, Collections.emptyList(), Collections.emptyList()));
                    // Lets the new text recompose before the caller goes on.
                    ScreenTexts.settle();
                    return;
                }
            }
        }
        throw new AssertionError("no field after " + label + " in " + ScreenTexts.shown());
    }

    /**
     * Depth-first, in pre-order; last[0] holds the most recent text met. A node's set-text action
     * is checked before its own text is recorded. For example, the text node "Playlist URL" sets
     * last[0], and the next node with a set-text action is returned.
     */
    private static AccessibilityAction fieldAfter(SemanticsNode node, String label, String[] last) {
        AccessibilityAction setText = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getSetText(), () -> null);
        if (setText != null && label.equals(last[0])) {
            return setText;
        }
        // Only a node's first text entry counts as its label.
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text != null && !text.isEmpty()) {
            last[0] = text.get(0).getText();
        }
        for (SemanticsNode child : node.getChildren()) {
            AccessibilityAction found = fieldAfter(child, label, last);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** An Xtream player API on 127.0.0.1 answering each action with what {@code answers} holds for it at the time, else []. */
    public static HttpServer xtream(Map<String, String> answers) throws java.io.IOException {
        // Port 0 takes any free port, bound to loopback only; callers read the actual port from
        // getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/player_api.php", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            // Everything after "action=" to the end of the query is the key. In
            // "username=u&password=p&action=get_live_streams", the key is "get_live_streams"; any
            // parameter after action would become part of the key and get [].
            String action = query.contains("action=") ? query.substring(query.indexOf("action=") + 7) : "";
            // The map is read on each request, so entries changed by the test show up in the next
            // fetch.
            byte[] bytes = answers.getOrDefault(action, "[]").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    /** Job 3: SOURCES' re-sync now fetches the source again; Live TV and Movies list the changed items, the favourite kept. */
    @Test(timeout = 120_000)
    public void resyncNowListsTheServersChangedItemsAndKeepsTheFavourite() throws Exception {
        // Concurrent, because the server's threads read it while the test rewrites it.
        Map<String, String> answers = new ConcurrentHashMap<>();
        answers.put("get_live_streams", "[{\"stream_id\":1,\"name\":\"Newsroom\"}]");
        answers.put("get_vod_streams", "[{\"stream_id\":7,\"name\":\"First Film\"}]");
        HttpServer server = xtream(answers);
        long profile = profile("Rae");
        try {
            // The source's base URL is the local server, so every catalog fetch is answered from
            // answers.
            db.execSQL("INSERT INTO sources (name, type, url, username, password) VALUES ('Rae TV', 'XTREAM', ?, 'u', 'p')",
                    new Object[] {"http://127.0.0.1:" + server.getAddress().getPort()});
            // MAX(id) takes the row just inserted as the newest one.
            long source = one("SELECT MAX(id) FROM sources");
            db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (?, ?)", new Object[] {profile, source});
            // A first sync, run blocking with the opening answers, so the channel exists before a
            // favourite is put on it; c is the continuation passed to the suspend call.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> new CatalogResync().resync(source, c));
            // The favourite points at the channel id of this first sync.
            db.execSQL("INSERT INTO favorites (profileId, mediaType, itemId, addedAt) VALUES (?, 'LIVE', ?, 1)",
                    new Object[] {profile, one("SELECT id FROM channels WHERE name = 'Newsroom' AND sourceId = " + source)});
            settings.setActiveProfileId(profile);
            // Changed only after the first sync: a channel is added and the film replaced, so only
            // a new fetch can show them.
            answers.put("get_live_streams", "[{\"stream_id\":1,\"name\":\"Newsroom\"},{\"stream_id\":2,\"name\":\"Sportsroom\"}]");
            answers.put("get_vod_streams", "[{\"stream_id\":8,\"name\":\"Second Film\"}]");

            start();
            ScreenTexts.openSettingsTab(SettingsTab.SOURCES);
            click("Re-sync now");
            click("Live TV");
            // A longer wait, as the sync goes over HTTP before the list updates.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.await(300, () -> ScreenTexts.shown().contains("Sportsroom")));
            click("Movies");
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Second Film"));
            // The favourite must still point at the Newsroom channel row as it is now, after the
            // re-sync.
            assertEquals(one("SELECT id FROM channels WHERE name = 'Newsroom' AND sourceId = " + source),
                    one("SELECT itemId FROM favorites WHERE mediaType = 'LIVE' AND profileId = " + profile));
        } finally {
            server.stop(0);
            db.execSQL("DELETE FROM favorites WHERE profileId = ?", new Object[] {profile});
            // Channels, movies and sources are found through profile_sources, so those links are
            // deleted only after them.
            db.execSQL("DELETE FROM channels WHERE sourceId IN (SELECT sourceId FROM profile_sources WHERE profileId = ?)", new Object[] {profile});
            db.execSQL("DELETE FROM movies WHERE sourceId IN (SELECT sourceId FROM profile_sources WHERE profileId = ?)", new Object[] {profile});
            db.execSQL("DELETE FROM sources WHERE id IN (SELECT sourceId FROM profile_sources WHERE profileId = ?)", new Object[] {profile});
            db.execSQL("DELETE FROM profile_sources WHERE profileId = ?", new Object[] {profile});
            db.execSQL("DELETE FROM profiles WHERE id = ?", new Object[] {profile});
        }
    }

    /** Job 3: a source with no auto-refresh of its own takes the default shown in SOURCES (daily); never refreshed, the start queues it. */
    @Test(timeout = 120_000)
    public void sourceWithTheDefaultAutoRefreshIsQueuedAtTheStart() throws Exception {
        long profile = profile("Ida");
        // Not 127.0.0.1: the auto-refresh leaves playlists served from the device itself.
        db.execSQL("INSERT INTO sources (name, type, url) VALUES ('Ida TV', 'M3U', 'http://localhost:1/tv.m3u')");
        // The test expects queued work tagged with this name, ending in the new source's id.
        String tag = "catalog-sync-source-" + one("SELECT MAX(id) FROM sources");
        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        try {
            // INSERT … SELECT links the profile to the newest source in one statement.
            db.execSQL("INSERT INTO profile_sources (profileId, sourceId) SELECT ?, MAX(id) FROM sources", new Object[] {profile});
            settings.setActiveProfileId(profile);
            start();
            // get() blocks on the future; any work with the tag passes, whatever its state.
            assertTrue(ScreenTexts.await(100, () -> !work.getWorkInfosByTag(tag).get().isEmpty()));
        } finally {
            // Cancelled, so queued sync work cannot run during later tests.
            work.cancelAllWorkByTag(tag);
            db.execSQL("DELETE FROM sources WHERE name = 'Ida TV'");
            db.execSQL("DELETE FROM profile_sources WHERE profileId = ?", new Object[] {profile});
            db.execSQL("DELETE FROM profiles WHERE id = ?", new Object[] {profile});
        }
    }

    /** An M3U playlist of one channel named {@code channel}, served at /{@code path} on 127.0.0.1. */
    private static HttpServer playlist(String path, String channel) throws java.io.IOException {
        // One EXTINF entry, duration -1 and the channel name, followed by a stream URL; the body
        // is served at "/" + path.
        return unnamed.MovieDownloadTest.fileServer("/" + path,
                ("#EXTM3U\n#EXTINF:-1," + channel + "\nhttp://127.0.0.1/b.ts\n").getBytes(StandardCharsets.UTF_8));
    }

    /** Job 3: SOURCES' Add opens the source form empty; its Save stores a new M3U source for the active profile, synced. */
    @Test(timeout = 120_000)
    public void addedSourceIsListedForTheActiveProfile() throws Exception {
        HttpServer server = playlist("c.m3u", "Gammaline");
        long profile = profile("Gus");
        try {
            settings.setActiveProfileId(profile);
            start();
            ScreenTexts.openSettingsTab(SettingsTab.SOURCES);
            click("Add");
            // The source type is picked before typing, so the fields after these labels belong to
            // the M3U form.
            click("M3U");
            typeAfter("Source name", "Gus TV");
            typeAfter("Playlist URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/c.m3u");
            click("Save");
            click("Live TV");
            // Only a sync of the saved URL can put this channel in the list.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.await(300, () -> ScreenTexts.shown().contains("Gammaline")));
        } finally {
            server.stop(0);
            // Channels are found by the source's name, so they must go before the source row.
            db.execSQL("DELETE FROM channels WHERE sourceId IN (SELECT id FROM sources WHERE name = 'Gus TV')");
            db.execSQL("DELETE FROM sources WHERE name = 'Gus TV'");
            db.execSQL("DELETE FROM profile_sources WHERE profileId = ?", new Object[] {profile});
            db.execSQL("DELETE FROM profiles WHERE id = ?", new Object[] {profile});
        }
    }

    /** Job 3: SOURCES' Edit opens the source form with the source; its Save stores the new name and playlist URL and syncs it. */
    @Test(timeout = 120_000)
    public void editedSourceTakesItsNewNameAndPlaylist() throws Exception {
        HttpServer server = playlist("b.m3u", "Betaline");
        long profile = profile("Eve");
        try {
            // The old URL points at port 1 on loopback; only the edited URL leads to a playlist.
            db.execSQL("INSERT INTO sources (name, type, url) VALUES ('Old TV', 'M3U', 'http://127.0.0.1:1/a.m3u')");
            db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (?, ?)", new Object[] {profile, one("SELECT MAX(id) FROM sources")});
            settings.setActiveProfileId(profile);
            start();
            ScreenTexts.openSettingsTab(SettingsTab.SOURCES);
            // The only source of this profile, so the first Edit on screen is its Edit.
            click("Edit");
            typeAfter("Source name", "New TV");
            typeAfter("Playlist URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/b.m3u");
            click("Save");
            click("Live TV");
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.await(300, () -> ScreenTexts.shown().contains("Betaline")));
            // Exactly one linked source with the new name: the edit must change the row, not add a
            // second one.
            assertEquals(1L, one("SELECT COUNT(*) FROM sources s JOIN profile_sources p ON p.sourceId = s.id WHERE s.name = 'New TV' AND p.profileId = " + profile));
        } finally {
            server.stop(0);
            db.execSQL("DELETE FROM channels WHERE sourceId IN (SELECT sourceId FROM profile_sources WHERE profileId = ?)", new Object[] {profile});
            // Also removes any row still named Old TV that is no longer linked to the profile.
            db.execSQL("DELETE FROM sources WHERE id IN (SELECT sourceId FROM profile_sources WHERE profileId = ?) OR name = 'Old TV'", new Object[] {profile});
            db.execSQL("DELETE FROM profile_sources WHERE profileId = ?", new Object[] {profile});
            db.execSQL("DELETE FROM profiles WHERE id = ?", new Object[] {profile});
        }
    }

    /**
     * Job 12: a second profile made in PROFILES, with a PIN and the kids flag, is switched to only with its PIN (a wrong
     * one refuses); the shell then goes back to Home with the new profile's sources (none).
     */
    @Test(timeout = 120_000)
    public void secondProfileWithAPinIsSwitchedToOnlyWithItsPin() throws Exception {
        long first = profile("Ann");
        db.execSQL("INSERT INTO sources (name, type, url) VALUES ('Ann TV', 'M3U', 'http://127.0.0.1:1/ann.m3u')");
        long source = one("SELECT MAX(id) FROM sources");
        db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (?, ?)", new Object[] {first, source});
        settings.setActiveProfileId(first);
        try {
            start();
            ScreenTexts.openSettingsTab(SettingsTab.PROFILES);
            typeAfter("New profile name", "Bo");
            typeAfter("New profile PIN", "1234");
            click("Kids profile");
            click("Add profile");
            // This summary text shows the new profile was saved with the kids flag and a PIN.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Kids, PIN"));
            // Looked up by name, since the profile was made through the screen.
            long second = one("SELECT id FROM profiles WHERE name = 'Bo'");

            typeAfter("Profile PIN", "9999");
            click("Bo");
            // A wrong PIN must show this message and leave the active profile as it was.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Wrong PIN"));
            // FlowKt.first reads the active id once, blocking, from the settings flow.
            assertEquals(first, (long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (s, c) -> FlowKt.first(settings.getActiveProfileId(), c)));

            typeAfter("Profile PIN", "1234");
            click("Bo");
            // The new profile has no sources, so the shell shows its name with the empty-state
            // text.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.await(100, () -> ScreenTexts.shown().containsAll(
                    Arrays.asList("Bo", "No sources yet"))));
            assertEquals(second, (long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (s, c) -> FlowKt.first(settings.getActiveProfileId(), c)));
        } finally {
            db.execSQL("DELETE FROM profile_sources WHERE profileId = ?", new Object[] {first});
            db.execSQL("DELETE FROM sources WHERE id = ?", new Object[] {source});
            // Deletes the second profile by name, since its id only exists inside the try.
            db.execSQL("DELETE FROM profiles WHERE id = ? OR name = 'Bo'", new Object[] {first});
        }
    }

    /** Job 13: BACKUP's export with a password writes a file that the wizard restores on a fresh start; a wrong password says so. */
    @Test(timeout = 120_000)
    public void exportedBackupIsRestoredByTheWizardOnAFreshStart() throws Exception {
        long ivy = profile("Ivy");
        settings.setActiveProfileId(ivy);
        start();
        ScreenTexts.openSettingsTab(SettingsTab.BACKUP);
        typeAfter("Backup password", "pw");
        click("Export");
        // A holder the polling lambda can write the exported path into.
        String[] path = {null};
        assertTrue(ScreenTexts.shown().toString(), ScreenTexts.await(300, () -> {
            for (String text : ScreenTexts.shown()) {
                // The last text starting with the prefix wins; the path is whatever follows it.
                path[0] = text.startsWith("Exported to ") ? text.substring("Exported to ".length()) : path[0];
            }
            return path[0] != null;
        }));
        // Tears the activity down and clears the active profile before the profile row is deleted,
        // so only the restore can bring it back.
        destroyStarted();
        db.execSQL("DELETE FROM profiles WHERE id = ?", new Object[] {ivy});

        start();
        // Each pair waits for a screen's text, then clicks that screen's button, in wizard order.
        for (String[] step : new String[][] {{"Madar", "Get started"}, {"Welcome", "Get started"}, {"Disclaimer", "OK"},
                {"Setup choice", "Restore a backup"}, {"Import backup chooser", "From a file on this device"}}) {
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor(step[0]));
            click(step[1]);
        }
        typeAfter("Backup file", path[0]);
        click("Restore");
        // The wrong password is tried first, so the refusal message is checked before a restore
        // succeeds.
        typeAfter("Password", "wrong");
        click("Restore");
        assertTrue(ScreenTexts.shown().toString(), ScreenTexts.await(300, () -> ScreenTexts.shown().contains("Wrong backup password")));
        typeAfter("Password", "pw");
        click("Restore");
        assertTrue(ScreenTexts.shown().toString(), ScreenTexts.await(300, () -> ScreenTexts.shown().containsAll(
                Arrays.asList("Ivy", "Settings"))));
        // Removed by name, as the restored row's id is not known here.
        db.execSQL("DELETE FROM profiles WHERE name = 'Ivy'");
    }
}
