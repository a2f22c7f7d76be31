package tv.own.owntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static tv.own.owntv.AppKoin.koin;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.text.AnnotatedString;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.WorkManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.core.settings.PlaylistAutoRefresh;
import unnamed.BackupRestoreTest;
import unnamed.PlaylistRefreshSetting;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final List<org.robolectric.android.controller.ActivityController<MainActivity>> started = new ArrayList<>();

    /** Starts MainActivity; {@link #destroyStarted} ends it after the case. */
    private org.robolectric.android.controller.ActivityController<MainActivity> start() {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        return controller;
    }

    /**
     * A shell left running posts its collectors' updates to Compose's UI dispatcher after the case ends,
     * and destroying it posts their cancellation; the looper reset drops such a post and later tests'
     * screens get no more recompositions. So each started shell is destroyed and the looper idled.
     */
    @After
    public void destroyStarted() {
        for (org.robolectric.android.controller.ActivityController<MainActivity> controller : started) {
            controller.pause().stop().destroy();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startsFromTheManifestAndShowsTheShell() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof OwnTVApp);
        assertNotNull(GlobalContext.INSTANCE.getOrNull());
        assertNotNull(WorkManager.getInstance(RuntimeEnvironment.getApplication()));
        koin(SettingsRepository.class)
                .setActiveProfileId(1L);
        MainActivity activity = start().get();
        assertEquals("show.madar.owntv", activity.getPackageName());
        ShadowLooper.idleMainLooper();
        // The shell of MainScreenContent (its root body SettingsScreenContent) for the active profile.
        List<String> shown = ScreenTexts.of(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Home", "Settings", "No sources yet")));
    }

    /** Job 1 from the start: without a profile the wizard opens; the profile it creates becomes active in the shell. */
    @Test(timeout = 120_000)
    public void firstStartWizardCreatesTheProfileAndOpensTheShell() throws Exception {
        start();
        passIntro();
        if (!ScreenTexts.waitFor("Create profile")) {
            step("Setup choice", "Create a profile");
        }
        assertTrue(ScreenTexts.waitFor("Create profile") && ScreenTexts.type("Ann"));
        step("Create profile", "Create");
        step("Add content", "Finish");
        // The profile's name follows the shell's first frame once the active profile is read.
        ScreenTexts.waitFor("No sources yet");
        ScreenTexts.waitFor("Ann");
        List<String> shown = ScreenTexts.shown();
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Home", "Settings", "No sources yet", "Ann")));
        // Setup counts as complete (the home model's start refresh waits for it).
        SettingsRepository settings = koin(SettingsRepository.class);
        assertEquals(Boolean.TRUE, ((kotlinx.coroutines.flow.StateFlow<?>) settings.getSetupComplete()).getValue());
    }

    /** Job 1: a configuration change in the middle of the wizard keeps its step and the profile it created. */
    @Test(timeout = 120_000)
    public void wizardKeepsItsStepAcrossARecreate() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = start();
        passIntro();
        step("Setup choice", "Create a profile");
        assertTrue(ScreenTexts.waitFor("Create profile") && ScreenTexts.type("Eve"));
        step("Create profile", "Create");
        assertTrue(ScreenTexts.waitFor("Add content"));
        controller.recreate();
        step("Add content", "Finish");
        assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Eve"));
        settleFrames();
    }

    /** Jobs 1 and 2 from the start: after one source is added, the add-source form opens empty for the next (no EPG URL carried over). */
    @Test(timeout = 120_000)
    public void wizardOpensTheAddSourceFormEmptyForASecondSource() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/list.m3u", exchange -> {
            byte[] bytes = "#EXTM3U\n#EXTINF:-1,One\nhttp://127.0.0.1/live/1.ts\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/list.m3u";
        try {
            start();
            passIntro();
            step("Setup choice", "Create a profile");
            assertTrue(ScreenTexts.waitFor("Create profile") && ScreenTexts.type("Hal"));
            step("Create profile", "Create");
            for (String name : new String[] {"First", "Second"}) {
                step("Add content", "Add a source");
                step("Add source chooser", "On this device");
                step("Add source", "M3U");
                assertTrue(ScreenTexts.waitFor("Playlist URL"));
                typeInto(0, name);
                typeInto(1, url);
                if (name.equals("First")) {
                    typeInto(2, url + ".xml");
                }
                step("Add source", "Add");
                for (int i = 0; i < 10 && !ScreenTexts.waitFor("Continue"); i++) {
                    Thread.sleep(100);
                }
                step("Importing", "Continue");
            }
            List<String> rows = new ArrayList<>();
            try (Cursor c = db.query("SELECT name, epgUrl FROM sources WHERE url = ? ORDER BY id", new Object[] {url})) {
                while (c.moveToNext()) {
                    rows.add(c.getString(0) + " " + c.getString(1));
                }
            }
            assertEquals(Arrays.asList("First " + url + ".xml", "Second null"), rows);
        } finally {
            server.stop(0);
            db.execSQL("DELETE FROM sources WHERE url = ?", new Object[] {url});
        }
    }

    /** Types {@code value} into the {@code n}-th text field (from 0) that the app's windows show. */
    @SuppressWarnings("unchecked")
    public static void typeInto(int n, String value) throws Exception {
        List<SemanticsNode> fields = new ArrayList<>();
        for (View window : ScreenTexts.windows()) {
            fields(window, fields);
        }
        ((Function1<AnnotatedString, Boolean>) fields.get(n).getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction())
                .invoke(new AnnotatedString(value, Collections.emptyList(), Collections.emptyList()));
        ScreenTexts.settle();
    }

    private static void fields(Object at, List<SemanticsNode> out) {
        if (at instanceof SemanticsNode) {
            SemanticsNode node = (SemanticsNode) at;
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
                out.add(node);
            }
            node.getChildren().forEach(child -> fields(child, out));
        }
        if (at instanceof RootForTest) {
            fields(((RootForTest) at).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        if (at instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) at).getChildCount(); i++) {
                fields(((ViewGroup) at).getChildAt(i), out);
            }
        }
    }

    /** Job 19: the shell's UI zoom control, in view in Settings, stores the zoom, and the root content recomposes at the new density. */
    @Test(timeout = 120_000)
    @Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    public void uiZoomControlStoresTheZoomAndTheShellRecomposes() throws Exception {
        SettingsRepository settings = koin(SettingsRepository.class);
        settings.setActiveProfileId(1L);
        start();
        assertTrue(ScreenTexts.clickWhenShown("Settings"));
        // The controls are in view beside the More screen (not squeezed below it).
        assertTrue(ScreenTexts.waitFor("+") && ScreenTexts.laidOut("+"));
        assertTrue(ScreenTexts.clickWhenShown("+"));
        assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("110%"));
        assertEquals(Integer.valueOf(110), first(settings.getUiZoom()));
        settleFrames();
    }

    /**
     * A remote's user from the start, on a TV-sized screen: the D-pad walks from the rail into the Movies list and down
     * to the last of 40 movies, which takes the focus and is scrolled into view (the area's column laid the rows past the
     * screen's bottom out with no size, and the focus stopped at the ninth).
     */
    @Test(timeout = 120_000)
    @Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    public void dpadReachesTheLastOfALongMovieListAndScrollsItIntoView() throws Exception {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        unnamed.MovieProgressTest.viewerWithSource(db, 9401, "Films", "http://127.0.0.1:1/films.m3u");
        try {
            for (int i = 1; i <= 40; i++) {
                db.execSQL("INSERT INTO movies (id, sourceId, name, streamUrl) VALUES (?, 9401, ?, 'http://127.0.0.1:1/m.mp4')",
                        new Object[] {9400 + i, String.format(java.util.Locale.ROOT, "Movie %02d", i)});
            }
            koin(SettingsRepository.class).setActiveProfileId(9401L);
            instrumentation.setInTouchMode(false);
            MainActivity activity = start().windowFocusChanged(true).get();
            assertTrue(ScreenTexts.waitFor("Movies") && ScreenTexts.focus(activity.getWindow().getDecorView(), "Movies"));
            ScreenTexts.key(activity, android.view.KeyEvent.KEYCODE_DPAD_CENTER);
            // The Movies area lists its first movie (Home's hero row shows the newest ones), laid out before the focus moves.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Movie 01") && ScreenTexts.laidOut("Movie 01"));
            ScreenTexts.key(activity, android.view.KeyEvent.KEYCODE_DPAD_RIGHT);
            // From the area's tab (All) above the list, down through the 40 movies.
            for (int i = 0; i < 40; i++) {
                ScreenTexts.key(activity, android.view.KeyEvent.KEYCODE_DPAD_DOWN);
            }
            settleFrames();
            assertTrue(ScreenTexts.focused(activity.getWindow().getDecorView()).toString(), ScreenTexts.focused(activity.getWindow().getDecorView()).contains("Movie 40"));
            assertTrue(ScreenTexts.laidOut("Movie 40"));
        } finally {
            instrumentation.setInTouchMode(true);
            destroyStarted();
            started.clear();
            db.execSQL("DELETE FROM movies WHERE sourceId = 9401");
            db.execSQL("DELETE FROM profile_sources WHERE profileId = 9401");
            db.execSQL("DELETE FROM sources WHERE id = 9401");
            db.execSQL("DELETE FROM profiles WHERE id = 9401");
            koin(SettingsRepository.class).setActiveProfileId(-1L);
        }
    }

    /**
     * Job 1 from the start, with a remote on a TV-sized screen: the D-pad reaches the wizard's Stalker form's Add, which
     * is scrolled into view (the wizard's column laid the controls past the screen's bottom out with no size).
     */
    @Test(timeout = 120_000)
    @Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    public void dpadReachesTheAddOfTheWizardsStalkerForm() throws Exception {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.setInTouchMode(false);
        try {
            MainActivity activity = start().windowFocusChanged(true).get();
            passIntro();
            step("Setup choice", "Create a profile");
            assertTrue(ScreenTexts.waitFor("Create profile") && ScreenTexts.type("Stu"));
            step("Create profile", "Create");
            step("Add content", "Add a source");
            step("Add source chooser", "On this device");
            step("Add source", "STALKER");
            View root = activity.getWindow().getDecorView();
            // From the last toggle (the text fields keep the D-pad here) down to Add.
            assertTrue(ScreenTexts.waitFor("Portal URL") && ScreenTexts.focus(root, "Series"));
            for (int i = 0; i < 3 && !ScreenTexts.focused(root).contains("Add"); i++) {
                ScreenTexts.key(activity, android.view.KeyEvent.KEYCODE_DPAD_DOWN);
            }
            assertTrue(ScreenTexts.focused(root).toString(), ScreenTexts.focused(root).contains("Add") && ScreenTexts.laidOut("Add"));
        } finally {
            instrumentation.setInTouchMode(true);
        }
    }

    /** Job 19: the zoom's "\u2212" stops at 10%: at 0% the screen was drawn at no size, and below it the layout threw at each start. */
    @Test(timeout = 120_000)
    @Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    public void uiZoomDownStopsAtItsLastStep() throws Exception {
        SettingsRepository settings = koin(SettingsRepository.class);
        settings.setActiveProfileId(1L);
        settings.setUiZoom(10);
        try {
            start();
            assertTrue(ScreenTexts.clickWhenShown("Settings"));
            assertTrue(ScreenTexts.waitFor("10%") && ScreenTexts.clickWhenShown("\u2212"));
            settleFrames();
            assertEquals(Integer.valueOf(10), first(settings.getUiZoom()));
        } finally {
            settings.setUiZoom(100);
            settleFrames();
        }
    }

    /**
     * Job 19 on a TV-sized screen: with a dozen sources, the Settings controls scroll in their part and the More screen
     * keeps its room (the controls took the whole height: the later sources and the More screen had no size).
     */
    @Test(timeout = 120_000)
    @Config(qualifiers = "w960dp-h540dp-television-xhdpi")
    public void settingsWithManySourcesKeepsTheMoreScreenInView() throws Exception {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO profiles (id, name) VALUES (9601, 'Many')");
        try {
            for (int i = 1; i <= 12; i++) {
                db.execSQL("INSERT INTO sources (id, name, type, url) VALUES (?, ?, 'M3U', 'http://127.0.0.1:1/s.m3u')",
                        new Object[] {9600 + i, "Src " + i});
                db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (9601, ?)", new Object[] {9600 + i});
            }
            koin(SettingsRepository.class).setActiveProfileId(9601L);
            instrumentation.setInTouchMode(false);
            View root = start().windowFocusChanged(true).get().getWindow().getDecorView();
            assertTrue(ScreenTexts.clickWhenShown("Settings") && ScreenTexts.waitFor("Src 12"));
            // The More screen's title is in view, and the last source scrolls into view when it takes the focus.
            assertTrue(ScreenTexts.laidOut("More") && ScreenTexts.focus(root, "Src 12"));
            settleFrames();
            assertTrue(ScreenTexts.laidOut("Src 12"));
        } finally {
            instrumentation.setInTouchMode(true);
            destroyStarted();
            started.clear();
            db.execSQL("DELETE FROM profile_sources WHERE profileId = 9601");
            db.execSQL("DELETE FROM sources WHERE id > 9600 AND id <= 9612");
            db.execSQL("DELETE FROM profiles WHERE id = 9601");
            koin(SettingsRepository.class).setActiveProfileId(-1L);
        }
    }

    /** Job 19: the shell's source picker lists the active profile's sources; choosing one makes it the active playlist. */
    @Test(timeout = 120_000)
    public void sourcePickerListsTheProfilesSourcesAndStoresTheChoice() throws Exception {
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        long profile = db.insert("profiles", 0, values("name", "Ann"));
        long source = db.insert("sources", 0, values("name", "Mine", "type", "M3U", "url", "http://127.0.0.1:1/a.m3u"));
        db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (?, ?)", new Object[] {profile, source});
        settings.setActiveProfileId(profile);
        start();
        assertTrue(ScreenTexts.clickWhenShown("Settings"));
        assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Mine"));
        for (int i = 0; i < 100 && first(settings.getActivePlaylistId()) != source; i++) {
            ScreenTexts.settle();
            Thread.sleep(20);
        }
        assertEquals(Long.valueOf(source), first(settings.getActivePlaylistId()));
        settleFrames();
    }

    /**
     * Lets the recomposition that the last change asked for run before the test ends (a test that ended
     * right after a stored change left the later tests' screens without recompositions).
     */
    private static void settleFrames() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ScreenTexts.settle();
            Thread.sleep(20);
        }
    }

    private static ContentValues values(String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        return values;
    }

    private static <T> T first(Flow<T> flow) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.first(flow, continuation));
    }

    /** Jobs 1 and 13 from the start: the wizard restores a password backup of the app's exporter and opens the shell on its profile. */
    @Test(timeout = 120_000)
    public void firstStartWizardRestoresAPasswordBackup() throws Exception {
        wizardRestores("Cy", "From a file on this device", file -> {
            assertTrue(ScreenTexts.waitFor("Backup file") && ScreenTexts.type(file.getPath()));
            step("Import backup", "Restore");
        });
    }

    /** Jobs 1 and 15 from the start: a backup that the phone posts to the wizard's companion session is restored. */
    @Test(timeout = 120_000)
    public void wizardRestoresABackupSentFromThePhone() throws Exception {
        wizardRestores("Dee", "From the phone", file -> {
            // The step shows the session's URL, or its port and token.
            java.util.regex.Matcher where = null;
            for (int i = 0; i < 100 && where == null; i++) {
                ScreenTexts.settle();
                for (String text : ScreenTexts.shown()) {
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?::|Port )(\\d+).*token[ =]([\\w-]+)").matcher(text);
                    where = m.find() ? m : where;
                }
                Thread.sleep(20);
            }
            assertNotNull(ScreenTexts.shown().toString(), where);
            java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(
                    "http://127.0.0.1:" + where.group(1) + "/backup?token=" + where.group(2)).openConnection();
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "text/plain");
            post.getOutputStream().write(("data:application/octet-stream;base64,"
                    + java.util.Base64.getEncoder().encodeToString(java.nio.file.Files.readAllBytes(file.toPath()))).getBytes("UTF-8"));
            assertEquals(200, post.getResponseCode());
        });
    }

    /** Jobs 1 and 13 from the start: a wrong password at the wizard's restore says so (the prompt came back as it was). */
    @Test(timeout = 120_000)
    public void wizardRestoreWithAWrongPasswordSaysSo() throws Exception {
        restoreFromFile(passwordBackupOfGoneProfile("Flo"));
        assertTrue(ScreenTexts.waitFor("Password") && ScreenTexts.type("wrong"));
        step("Import backup", "Restore");
        assertTrue(ScreenTexts.shown().toString(), ScreenTexts.await(500, () -> ScreenTexts.shown().contains("Wrong backup password")));
    }

    /** Jobs 13 and 3 from the start: a restored source of a daily refresh holds no catalog, so the next start queues its sync. */
    @Test(timeout = 120_000)
    public void restoredSourceOfADailyRefreshIsSyncedAtTheNextStart() throws Exception {
        // Not 127.0.0.1: the auto-refresh leaves playlists served from the device itself.
        String url = "http://localhost/kite.m3u";
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        SettingsRepository settings = koin(SettingsRepository.class);
        db.execSQL("INSERT INTO sources (id, name, type, url, lastSyncAt) VALUES (9640, 'Kite TV', 'M3U', ?, ?)",
                new Object[] {url, System.currentTimeMillis() - 3_600_000L});
        settings.setPlaylistAutoRefresh(9640L, new PlaylistRefreshSetting(PlaylistAutoRefresh.MANUAL, 24));
        long[] id = {-1L};
        try {
            File file = passwordBackupOfGoneProfile("Gus", 9640L);
            db.execSQL("DELETE FROM sources WHERE id = 9640");
            settings.setPlaylistAutoRefresh(9640L, null);
            restoreFromFile(file);
            restoresWithPassword(new Throwable[1], "Gus");
            try (Cursor c = db.query("SELECT id FROM sources WHERE url = ?", new Object[] {url})) {
                id[0] = c.moveToFirst() ? c.getLong(0) : -1L;
            }
            // The app's next start.
            start();
            String tag = "catalog-sync-source-" + id[0];
            assertTrue(ScreenTexts.await(100, () -> !WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(tag).get().isEmpty()));
        } finally {
            WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWorkByTag("catalog-sync-source-" + id[0]);
            settings.setPlaylistAutoRefresh(9640L, null);
            settings.setPlaylistAutoRefresh(id[0], null);
            db.execSQL("DELETE FROM profile_sources WHERE sourceId IN (SELECT id FROM sources WHERE url = ?)", new Object[] {url});
            db.execSQL("DELETE FROM sources WHERE url = ?", new Object[] {url});
        }
    }

    /** How a wizard case hands the backup file over, after its choice in the import chooser. */
    private interface BackupHandOver {
        void hand(File file) throws Exception;
    }

    /**
     * With a password backup of a removed profile {@code name}: starts the wizard, chooses to restore a backup and
     * {@code source} in the chooser, lets {@code handOver} give the file, and expects the restore to open the shell on
     * the profile with no crash (the default uncaught-exception handler is put back after).
     */
    private void wizardRestores(String name, String source, BackupHandOver handOver) throws Exception {
        File file = passwordBackupOfGoneProfile(name);
        Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler app = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            start();
            passIntro();
            step("Setup choice", "Restore a backup");
            step("Import backup chooser", source);
            handOver.hand(file);
            restoresWithPassword(crash, name);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(app);
        }
    }

    /** Starts the app and has the wizard restore {@code file} from this device, up to the file's password prompt. */
    private void restoreFromFile(File file) throws Exception {
        start();
        passIntro();
        step("Setup choice", "Restore a backup");
        step("Import backup chooser", "From a file on this device");
        assertTrue(ScreenTexts.waitFor("Backup file") && ScreenTexts.type(file.getPath()));
        step("Import backup", "Restore");
    }

    /** Clicks through the wizard's opening steps (Madar, Welcome, Disclaimer). */
    private static void passIntro() throws Exception {
        step("Madar", "Get started");
        step("Welcome", "Get started");
        step("Disclaimer", "OK");
    }

    /** A password ("pw") backup of a new profile {@code name} linked to {@code sources}, which is then removed and no profile is active. */
    private static File passwordBackupOfGoneProfile(String name, long... sources) throws Exception {
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        long id = db.insert("profiles", 0, values("name", name));
        for (long source : sources) {
            db.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (?, ?)", new Object[] {id, source});
        }
        settings.setActiveProfileId(id);
        File file = BackupRestoreTest.export("pw");
        settings.setActiveProfileId(-1L);
        db.execSQL("DELETE FROM profile_sources WHERE profileId = ?", new Object[] {id});
        db.execSQL("DELETE FROM profiles WHERE id = ?", new Object[] {id});
        return file;
    }

    /** At the restore's password prompt: types "pw", restores, and expects the shell on profile {@code name} with no crash. */
    private static void restoresWithPassword(Throwable[] crash, String name) throws Exception {
        // The step asks for the backup's password in place of the file field.
        assertTrue(crash[0] + " " + ScreenTexts.shown(), ScreenTexts.waitFor("Password") && ScreenTexts.type("pw"));
        step("Import backup", "Restore");
        ScreenTexts.waitFor(name);
        List<String> shown = ScreenTexts.shown();
        assertTrue(crash[0] + " " + shown, crash[0] == null && shown.containsAll(Arrays.asList("Home", "Settings", name)));
    }

    /** Waits for the wizard step titled {@code title}, then clicks {@code label} there. */
    private static void step(String title, String label) throws Exception {
        assertTrue(title + " not in " + ScreenTexts.shown(), ScreenTexts.waitFor(title));
        assertTrue(label + " not in " + ScreenTexts.shown(), ScreenTexts.clickWhenShown(label));
    }
}
