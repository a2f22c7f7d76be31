package tv.own.owntv.features.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tv.own.owntv.AppKoin.koin;

import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import tv.own.owntv.MainActivity;
import tv.own.owntv.MainActivityTest;
import tv.own.owntv.ScreenTexts;
import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.sync.SyncScopeChoice;
import unnamed.ContentSelection;
import unnamed.ErrorText;
import unnamed.IdleState;
import unnamed.LoadingState;
import unnamed.NativeSession;
import unnamed.SetupViewModel;
import unnamed.SourceStore;
import unnamed.SyncManager;
import unnamed.SyncStarted;
import unnamed.SyncSuccessState;
import unnamed.zw3;

/** Job 1: the setup wizard's add-source step stores the playlist source for the wizard's profile and syncs it. */
@RunWith(RobolectricTestRunner.class)
public class SetupWizardTest {
    private HttpServer server;
    private SupportSQLiteDatabase db;

    private long one(String sql) {
        try (Cursor c = db.query(sql)) {
            assertTrue(sql, c.moveToFirst());
            return c.getLong(0);
        }
    }

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        serve("/list.m3u", ("#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://127.0.0.1/live/1.ts\n"
                + "#EXTINF:-1 group-title=\"News\",Two\nhttp://127.0.0.1/live/2.ts\n").getBytes(StandardCharsets.UTF_8));
        server.start();
        // The device is online (the wizard asks before it adds a source that needs the network).
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        for (String table : new String[] {"channels", "profile_sources", "sources"}) {
            db.execSQL("DELETE FROM " + table);
        }
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static String describe(Object state) {
        return state instanceof SyncStarted && ((SyncStarted) state).reason instanceof ErrorText
                ? ((ErrorText) ((SyncStarted) state).reason).text : String.valueOf(state);
    }

    /** Runs the wizard's add-source form and waits on the main looper until the wizard's sync has a result. */
    private Object addSource(SetupViewModel wizard, String url, zw3 back, zw3 step) throws InterruptedException {
        new SourceAddHandler(wizard, "My playlist", back, step)
                .invoke("  ", url, "", "", new ContentSelection(true, false, false), null);
        return result(wizard);
    }

    private static Object result(SetupViewModel wizard) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        Object state = wizard.sync.getState().getValue();
        while ((state instanceof LoadingState || state instanceof IdleState) && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            state = wizard.sync.getState().getValue();
        }
        return state;
    }

    @Test(timeout = 120_000)
    public void addSourceStepStoresTheSourceForTheProfileAndSyncsIt() throws Exception {
        SetupViewModel wizard = new SetupViewModel(koin(SyncManager.class), koin(SourceStore.class));
        zw3 back = zw3.of(Step.WELCOME, false);
        zw3 step = zw3.of(Step.ADD_SOURCE, false);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/list.m3u";
        Object state = addSource(wizard, url, back, step);

        assertEquals(Step.IMPORTING, step.getValue());
        assertEquals(Step.ADD_SOURCE, back.getValue());
        assertTrue(describe(state), state instanceof SyncSuccessState);
        // A blank name takes the wizard's default name; the row is linked to the wizard's profile.
        long id = one("SELECT id FROM sources WHERE name = 'My playlist' AND type = 'M3U' AND url = '" + url + "'");
        assertEquals(1L, one("SELECT COUNT(*) FROM profile_sources WHERE sourceId = " + id));
        assertEquals(2L, one("SELECT COUNT(*) FROM channels WHERE sourceId = " + id));

        // A playlist that can't be fetched leaves the wizard on an error and drops the new row again.
        state = addSource(wizard, "http://127.0.0.1:" + server.getAddress().getPort() + "/missing.m3u", back, step);
        assertTrue(String.valueOf(state), state instanceof SyncStarted);
        assertEquals(1L, one("SELECT COUNT(*) FROM sources"));
    }

    /**
     * The Importing step's Cancel while the add is storing its row: the row is dropped again (it stayed, empty and linked
     * to the profile, and a second Add stored a twin beside it).
     */
    @Test(timeout = 120_000)
    public void cancelWhileTheAddStoresItsRowLeavesNoSource() throws Exception {
        SetupViewModel wizard = new SetupViewModel(koin(SyncManager.class), koin(SourceStore.class));
        zw3 back = zw3.of(Step.WELCOME, false);
        zw3 step = zw3.of(Step.ADD_SOURCE, false);
        new SourceAddHandler(wizard, "My playlist", back, step).invoke("", "http://127.0.0.1:" + server.getAddress().getPort()
                + "/list.m3u", "", "", new ContentSelection(true, false, false), null);
        // One main-looper task at a time until the row is written; the add's next step waits on the looper.
        for (int i = 0; i < 250 && one("SELECT COUNT(*) FROM sources") == 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(20);
        }
        new FinishStepAction(wizard, back, step, 1).invoke();
        for (int i = 0; i < 100; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Step.ADD_SOURCE, step.getValue());
        assertEquals(0L, one("SELECT COUNT(*) FROM sources"));
    }

    /** Serves {@code body} at {@code path} of the test server (200, no Content-Encoding); gives its URL. */
    private String serve(String path, byte[] body) {
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Job 2: an Xtream server that refuses the login with HTTP 200 and {"user_info":{"auth":0}} ends the add on an error and keeps no source. */
    @Test(timeout = 120_000)
    public void xtreamLoginRefusedWithAuthZeroEndsOnAnErrorAndKeepsNoSource() throws Exception {
        String url = serve("/refused/player_api.php", "{\"user_info\":{\"auth\":0,\"status\":\"Disabled\"}}".getBytes(StandardCharsets.UTF_8));
        SetupViewModel wizard = new SetupViewModel(koin(SyncManager.class), koin(SourceStore.class));
        zw3 step = zw3.of(Step.ADD_SOURCE, false);
        new ImportSourceHandler(wizard, "My server", zw3.of(Step.WELCOME, false), step).invoke("", url.replace("player_api.php", ""), "u", "wrong",
                "", "", new ContentSelection(true, true, true), SyncScopeChoice.Now, SyncScopeChoice.Now, SyncScopeChoice.Now, false, false);
        Object state = result(wizard);
        assertTrue(describe(state), state instanceof SyncStarted && describe(state).startsWith("Login refused"));
        assertEquals(0L, one("SELECT COUNT(*) FROM sources"));
    }

    /**
     * Job 2 from the start: an Xtream source whose movies answer HTTP 500 is added with its live channel; while the movies are
     * asked the import screen says which type it imports (it showed the progress object's debug text), and at the end it counts
     * the failed type.
     */
    @Test(timeout = 120_000)
    public void xtreamAddWithFailedMoviesCountsTheFailureOnTheImportScreen() throws Exception {
        java.util.concurrent.CountDownLatch moviesAsked = new java.util.concurrent.CountDownLatch(1);
        server.createContext("/part/player_api.php", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            if (query.contains("vod")) {
                try {
                    moviesAsked.await(30, java.util.concurrent.TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            byte[] body = (query.contains("get_live_categories") ? "[{\"category_id\":\"1\",\"category_name\":\"News\"}]"
                    : query.contains("get_live_streams") ? "[{\"stream_id\":1,\"name\":\"One\",\"category_id\":\"1\"}]" : "[]")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(query.contains("vod") ? 500 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            String[] steps = {"Madar", "Get started", "Welcome", "Get started", "Disclaimer", "OK", "Setup choice", "Create a profile"};
            for (int i = 0; i < steps.length; i += 2) {
                assertTrue(ScreenTexts.waitFor(steps[i]) && ScreenTexts.clickWhenShown(steps[i + 1]));
            }
            assertTrue(ScreenTexts.waitFor("Create profile") && ScreenTexts.type("Ann") && ScreenTexts.clickWhenShown("Create"));
            assertTrue(ScreenTexts.waitFor("Add content") && ScreenTexts.clickWhenShown("Add a source"));
            assertTrue(ScreenTexts.waitFor("Add source chooser") && ScreenTexts.clickWhenShown("On this device"));
            assertTrue(ScreenTexts.waitFor("Server URL"));
            MainActivityTest.typeInto(1, "http://127.0.0.1:" + server.getAddress().getPort() + "/part");
            MainActivityTest.typeInto(2, "u");
            MainActivityTest.typeInto(3, "p");
            assertTrue(ScreenTexts.clickWhenShown("Add"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Importing movie, 1 of 3 types done"));
            moviesAsked.countDown();
            ScreenTexts.await(500, () -> ScreenTexts.shown().contains("Continue"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.shown().contains("Added 1, updated 0, removed 0, failed 1"));
        } finally {
            moviesAsked.countDown();
            app.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
        }
    }

    /** Job 2: an HTML page answered in place of the playlist gives no channels (its lines are no stream URLs). */
    @Test(timeout = 120_000)
    public void htmlPageInPlaceOfThePlaylistGivesNoChannels() throws Exception {
        String url = serve("/login.m3u", "<!DOCTYPE html>\n<html>\n<body>\nPlease log in\n</body>\n</html>\n".getBytes(StandardCharsets.UTF_8));
        addSource(new SetupViewModel(koin(SyncManager.class), koin(SourceStore.class)), url, zw3.of(Step.WELCOME, false), zw3.of(Step.ADD_SOURCE, false));
        assertEquals(0L, one("SELECT COUNT(*) FROM channels"));
    }

    /**
     * Job 1 from the start: the wizard's first step signs in to the account, optional as it is; at the device limit it offers
     * the account's devices, and replacing one signs in and goes on (nothing in the wizard started the sign-in).
     */
    @Test(timeout = 120_000)
    public void firstStepSignsInToTheAccountReplacingADeviceAtTheLimit() throws Exception {
        server.createContext("/api/v1/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean login = exchange.getRequestURI().getPath().endsWith("/auth/login");
            boolean limit = login && !body.contains("\"replaceDeviceId\":\"dev-9110\"");
            byte[] reply = (!login ? "{\"profiles\":[]}" : !limit ? "{\"token\":\"tok-9110\",\"user\":{\"id\":\"acc-9110\"}}"
                    : "{\"error\":{\"code\":\"DEVICE_LIMIT\",\"details\":{\"devices\":[{\"id\":\"dev-9110\",\"name\":\"Kitchen\"}]}}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(limit ? 403 : 200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        // The account's calls go to the test server.
        NativeSession session = NativeSession.getInstance(RuntimeEnvironment.getApplication());
        OkHttpClient[] clients = {session.getPrimary(), session.getSecondary()};
        int port = server.getAddress().getPort();
        OkHttpClient local = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build()).build())).build();
        java.lang.reflect.Field primary = NativeSession.class.getDeclaredField("primary");
        java.lang.reflect.Field secondary = NativeSession.class.getDeclaredField("secondary");
        primary.setAccessible(true);
        secondary.setAccessible(true);
        primary.set(session, local);
        secondary.set(session, local);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Madar"));
            MainActivityTest.typeInto(0, "viewer");
            MainActivityTest.typeInto(1, "pw");
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Sign in"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Kitchen") && ScreenTexts.clickWhenShown("Kitchen"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Welcome"));
            assertEquals("tok-9110", session.getToken());
        } finally {
            session.clearSession();
            primary.set(session, clients[0]);
            secondary.set(session, clients[1]);
            app.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
        }
    }
}
