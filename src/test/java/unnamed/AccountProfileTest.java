/*
 * Robolectric tests drive MainActivity through account sign-in against a loopback HttpServer that
 * stands in for the account API under /api/v1/. Before each test the source and channel tables are
 * emptied, and the shared NativeSession's two OkHttp clients are swapped by reflection for one
 * that reroutes every call to that server. After each test the originals are put back and the
 * session, the bridge server and the test server are shut down. Each request is logged in received
 * and answered from reply, and profilesFail turns the profile list into an HTTP 500.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tv.own.owntv.AppKoin.koin;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import tv.own.owntv.MainActivity;
import tv.own.owntv.MainActivityTest;
import tv.own.owntv.ScreenTexts;
import tv.own.owntv.core.database.OwnTVDatabase;

/** Job 17 from the start: the account after sign-in, against a loopback account API. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {
    /**
     * One id serves three roles: the profile path segment in reply, the ready flag reset in start,
     * and the username expected on the bridge source row.
     */
    static final String PROFILE = "0b7e4c1a-0000-4000-8000-00000000a017";
    /**
     * Id of the only feed item, so exactly one channel should come out of a switch to Lina.
     */
    static final String CHANNEL = "0b7e4c1a-0000-4000-8000-00000000c017";
    private HttpServer server;
    private NativeSession session;
    /**
     * The session's original clients, held so stop can restore them.
     */
    private OkHttpClient[] clients;
    /** The account API's requests, "METHOD path?query body". */
    final List<String> received = new CopyOnWriteArrayList<>();
    /** Whether the account API answers its profile list with HTTP 500. */
    volatile boolean profilesFail;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free loopback port, which later code reads back from
        // getAddress().
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // One context catches every path below /api/v1/, so serve sees all account calls.
        server.createContext("/api/v1/", this::serve);
        server.start();
        SupportSQLiteDatabase db = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        // Emptied so the counts asserted later only see rows made during this test.
        for (String table : new String[] {"channels", "profile_sources", "sources"}) {
            db.execSQL("DELETE FROM " + table);
        }
        // The account's calls go to the test server (the session's clients, as NativeSessionTest points them).
        session = NativeSession.getInstance(RuntimeEnvironment.getApplication());
        clients = new OkHttpClient[] {session.getPrimary(), session.getSecondary()};
        // Clears the ready flag for PROFILE so the await on isReady can only pass once this run's
        // switch sets it.
        session.setProfileReady(PROFILE, false);
        int port = server.getAddress().getPort();
        OkHttpClient local = new OkHttpClient.Builder().callTimeout(20, TimeUnit.SECONDS).addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().url(chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port)
                        .build()).build())).build();
        set("primary", local);
        set("secondary", local);
    }

    @After
    public void stop() throws Exception {
        session.clearSession();
        set("primary", clients[0]);
        set("secondary", clients[1]);
        // A bridge still listening on 18766 would make the next test's socket check pass whether
        // or not that test restarted it.
        MadarBridgeServer.getInstance(RuntimeEnvironment.getApplication()).stop();
        server.stop(0);
        // Runs main-looper tasks still posted by the destroyed activity.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Writes the private NativeSession field with this name on the shared session;
     * getDeclaredField throws if no such field exists.
     */
    private void set(String name, Object value) throws Exception {
        Field field = NativeSession.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(session, value);
    }

    /** The account API: one account with profile Lina, whose catalog holds one channel. */
    void serve(HttpExchange exchange) throws java.io.IOException {
        // Stripping the prefix turns /api/v1/profiles into /profiles, the form reply matches on.
        String path = exchange.getRequestURI().getPath().substring("/api/v1".length());
        // The raw query is null when the URL has none, and the log line then leaves out the "?".
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // A logout with an empty body logs as "POST /auth/logout " (trailing space), which the
        // sign-out test matches by prefix.
        received.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + " " + body);
        String reply = reply(exchange.getRequestMethod(), path, body);
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        // The header must be set before sendResponseHeaders, because the headers go out at that
        // call.
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // Only the exact path /profiles fails, and it still sends the profile list as its body;
        // the calls below /profiles/<id>/ keep answering 200.
        exchange.sendResponseHeaders(profilesFail && path.equals("/profiles") ? 500 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Exact paths are checked first; sub-paths of the profile match by prefix, so a query string
     * or extra segment still matches. Any other path, logout included, gets "{}" with status 200.
     */
    String reply(String method, String path, String body) {
        String profiles = "/profiles/" + PROFILE + "/";
        if (path.equals("/auth/login")) {
            return "{\"token\":\"tok-17\",\"user\":{\"id\":\"acc-17\"}}";
        } else if (path.equals("/auth/me")) {
            return "{\"user\":{\"id\":\"acc-17\"}}";
        } else if (path.equals("/profiles")) {
            return "{\"profiles\":[{\"id\":\"" + PROFILE + "\",\"name\":\"Lina\"}]}";
        } else if (path.equals("/catalog/categories")) {
            return "{\"categories\":[]}";
        } else if (path.startsWith(profiles + "native-version")) {
            // The revision is "cd" repeated 32 times, 64 characters in all.
            return "{\"revision\":\"" + "cd".repeat(32) + "\"}";
        } else if (path.startsWith(profiles + "native-feed")) {
            return "{\"items\":[{\"id\":\"" + CHANNEL + "\",\"title\":\"Falcon News\"}]}";
        } else if (path.startsWith(profiles + "facets")) {
            return "{\"collections\":[],\"genres\":[]}";
        }
        return "{}";
    }

    static long count(String sql) {
        // Reads column 0 of the first row through the Koin database's readable handle, for the
        // single-value COUNT queries the tests pass.
        try (Cursor c = koin(OwnTVDatabase.class).getOpenHelper().getReadableDatabase().query(sql)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    /** From the wizard: sign in, then the account's profiles are offered; Lina is chosen, signed in with "viewer". */
    static void signInAndChooseLina() throws Exception {
        signIn();
        // Lina is the only profile reply lists, so clicking her name is the profile choice.
        assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Lina"));
    }

    /** From the wizard: sign in with "viewer"; the account's profiles (Lina) are offered. */
    static void signIn() throws Exception {
        assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Madar"));
        // Field 0 takes the user name and field 1 the password.
        MainActivityTest.typeInto(0, "viewer");
        MainActivityTest.typeInto(1, "pw");
        // Lina appearing shows that sign-in finished and the profile list was fetched.
        assertTrue(ScreenTexts.shown().toString(), ScreenTexts.clickWhenShown("Sign in") && ScreenTexts.waitFor("Lina"));
    }

    /** Choosing Lina while her profile can't be reloaded (the API answers 500) fails the switch; the bridge on 18766 listens again. */
    @Test(timeout = 120_000)
    public void failedSwitchStartsTheBridgeAgain() throws Exception {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            signIn();
            // Set only after sign-in, so the first profile list succeeds and only the reload while
            // choosing Lina gets a 500.
            profilesFail = true;
            assertTrue(ScreenTexts.clickWhenShown("Lina"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.await(1500,
                    () -> ScreenTexts.shown().stream().anyMatch(t -> t.startsWith("Couldn't open the profile"))));
            // The connect throws when nothing listens on 18766, which fails the test.
            new java.net.Socket(InetAddress.getLoopbackAddress(), 18766).close();
        } finally {
            app.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * After sign-in the account's profiles are offered (nothing chose one: the bridge never opened); choosing Lina makes
     * her local profile and the bridge's source, which holds the account's channel, and the bridge on 18766 lists it.
     */
    @Test(timeout = 120_000)
    public void choosingAnAccountProfileMakesItsSourceFromTheCatalogBridge() throws Exception {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            signInAndChooseLina();
            // The switch ends by marking the profile ready and ends the wizard.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.await(1500, () -> session.isReady(PROFILE)));
            // Falcon News comes from native-feed, so this row exists only if the switch pulled
            // that feed into a local source.
            assertEquals(1, count("SELECT COUNT(*) FROM channels WHERE name = 'Falcon News'"));
            assertEquals(1, count("SELECT COUNT(*) FROM sources s JOIN profile_sources p ON p.sourceId = s.id JOIN profiles f"
                    + " ON f.id = p.profileId WHERE f.name = 'Lina' AND s.url = 'http://127.0.0.1:18766' AND s.username = '"
                    + PROFILE + "'"));
            MadarBridgeServer bridge = MadarBridgeServer.getInstance(RuntimeEnvironment.getApplication());
            // The bridge is asked for live streams in the player_api form, with the profile id as
            // username and the bridge key as password. Its first entry must be the feed's channel.
            try (Response list = new OkHttpClient.Builder().callTimeout(20, TimeUnit.SECONDS).build().newCall(new Request.Builder()
                    .url(bridge.getBaseUrl() + "/player_api.php?username=" + PROFILE + "&password=" + bridge.getBridgeKey()
                            + "&action=get_live_streams").build()).execute()) {
                assertEquals("Falcon News", new JSONArray(list.body().string()).getJSONObject(0).getString("name"));
            }
        } finally {
            app.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
        }
    }

    /** Settings' Account opens the account screen (shown by nothing): the account, its profiles, this device; Sign out ends the session. */
    @Test(timeout = 120_000)
    public void accountScreenFromSettingsShowsTheAccountAndSignsOut() throws Exception {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            signInAndChooseLina();
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.await(1500, () -> ScreenTexts.shown().contains("Settings")));
            assertTrue(ScreenTexts.clickWhenShown("Settings") && ScreenTexts.clickWhenShown("Account"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Account acc-17") && ScreenTexts.waitFor("Lina"));
            assertTrue(ScreenTexts.clickWhenShown("DEVICES"));
            // The device list must show this session's device id somewhere in the shown texts.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.await(100,
                    () -> ScreenTexts.shown().stream().anyMatch(t -> t.contains(session.getDeviceId()))));
            assertTrue(ScreenTexts.clickWhenShown("Sign out"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Not signed in"));
            // received proves the logout reached the API, not just that the screen changed.
            assertTrue(received.toString(), received.stream().anyMatch(r -> r.startsWith("POST /auth/logout")));
            assertEquals(null, session.getToken());
        } finally {
            app.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
        }
    }
}
