package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import show.madar.owntv.R;

/** Job 17: account sign-in through the sign-in screen's tasks, against a loopback account API. */
@RunWith(RobolectricTestRunner.class)
public class NativeSessionTest {
    private HttpServer server;
    private OkHttpClient client;
    private static final String FILM = "6f1c2a8e-0000-4000-8000-0000000000a1";
    private volatile boolean revoked;
    private volatile JSONObject lastLogin;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/v1/", this::serve);
        server.start();
        int port = server.getAddress().getPort();
        // The session's clients are its constructor parameters: send every call to the loopback server.
        client = new OkHttpClient.Builder()
                .callTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    HttpUrl local = request.url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
                    return chain.proceed(request.newBuilder().url(local).build());
                })
                .build();
    }

    /**
     * The sign-in case writes Compose states outside any screen. Once an earlier test has shown a screen,
     * Compose's global snapshot manager answers such a write with a post to its UI dispatcher; if the looper
     * reset drops that post, the dispatcher stays marked as scheduled for good and no later test's screen
     * recomposes. So the main looper runs the post before the case ends.
     */
    @After
    public void tearDown() {
        server.stop(0);
        ShadowLooper.idleMainLooper();
    }

    private void serve(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/v1".length());
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        int status = 200;
        String reply;
        try {
            if (path.equals("/auth/login")) {
                JSONObject body = new JSONObject(read(exchange.getRequestBody()));
                lastLogin = body;
                if ("dev-a".equals(body.optString("replaceDeviceId"))) {
                    reply = "{\"token\":\"tok-1\",\"csrfToken\":\"csrf-1\",\"user\":{\"id\":\"acc-1\"}}";
                } else {
                    status = 403;
                    reply = "{\"error\":{\"code\":\"DEVICE_LIMIT\",\"details\":{\"devices\":"
                            + "[{\"id\":\"dev-a\",\"name\":\"Kitchen\"},{\"id\":\"dev-b\",\"name\":\"Phone\"}]}}}";
                }
            } else if (!revoked && "Bearer tok-1".equals(auth) && path.equals("/profiles")) {
                reply = "{\"profiles\":[{\"id\":\"p1\",\"name\":\"Me\"}]}";
            } else if (!revoked && "Bearer tok-1".equals(auth) && path.equals("/auth/me")) {
                reply = "{\"user\":{\"id\":\"acc-1\"}}";
            } else if (!revoked && "Bearer tok-1".equals(auth) && path.startsWith("/profiles/p1/native-")) {
                // The catalog's movies: its revision, and one page of one film.
                reply = path.endsWith("version") ? "{\"revision\":\"" + "ab".repeat(32) + "\"}"
                        : "{\"items\":[{\"id\":\"" + FILM + "\",\"title\":\"Kestrel\",\"artworkUrl\":\"/api/v1/catalog/artwork/" + FILM + "\"}]}";
            } else if (!revoked && "Bearer tok-1".equals(auth) && path.startsWith("/catalog/")) {
                reply = path.equals("/catalog/categories") ? "{\"categories\":[]}" : "poster of " + path.substring(17);
            } else {
                status = 401;
                reply = "{\"error\":{\"code\":\"UNAUTHORIZED\"}}";
            }
        } catch (Exception e) {
            status = 500;
            reply = "{}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) sink.write(buf, 0, n);
        return sink.toString("UTF-8");
    }

    private static <T> MutableState<T> state(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** GET /profiles through the session; an error reply comes out as the session's ApiException. */
    private static JSONObject profiles(NativeSession session) throws ApiException, InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> {
            try {
                return session.request("/profiles", "GET", null, cont);
            } catch (Exception e) {
                return NativeSessionTest.<RuntimeException>rethrow(e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <E extends Exception> Object rethrow(Exception e) throws E {
        throw (E) e;
    }

    @Test
    public void deviceLimitListsDevicesReplacingOneSignsInAndSessionLastsUntil401() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NativeSession session = new NativeSession(context, client, client);
        BridgeServer bridge = new BridgeServer(context, session);
        MutableState<Boolean> loading = state(false);
        MutableState<String> error = state("");
        MutableState<String> status = state("");
        MutableState<String> username = state("  viewer ");
        MutableState<String> password = state("pw");
        MutableState<List<?>> result = state(Collections.emptyList());
        MutableState<List<JSONObject>> devices = state(Collections.emptyList());

        // At the device limit the screen gets the account's devices and no session starts.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, DeviceLoginTaskKt.submit(context.getResources(), bridge,
                loading, error, status, username, password, result, devices));
        assertEquals(2, devices.getValue().size());
        assertEquals("dev-a", devices.getValue().get(0).getString("id"));
        assertEquals("dev-b", devices.getValue().get(1).getString("id"));
        assertEquals(context.getString(R.string.madar_choose_device), error.getValue());
        assertEquals(false, loading.getValue());
        assertNull(session.getToken());
        assertEquals("viewer", lastLogin.getString("username"));

        // Replacing a listed device signs in and loads the account's profiles.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, DeviceLoginTaskKt.forceLogin(bridge, devices.getValue().get(0),
                context.getResources(), loading, error, username, password, result, devices));
        assertEquals("", error.getValue());
        assertTrue(devices.getValue().isEmpty());
        assertEquals(1, result.getValue().size());
        assertEquals("p1", ((JSONObject) result.getValue().get(0)).getString("id"));
        assertEquals(session.getDeviceId(), lastLogin.getString("deviceId"));
        assertEquals("tok-1", session.getToken());

        // After a restart the stored session is used as it is.
        NativeSession restarted = new NativeSession(context, client, client);
        assertEquals("tok-1", restarted.getToken());
        assertEquals("acc-1", restarted.getAccountId());
        JSONObject profiles = profiles(restarted);
        assertEquals("p1", profiles.getJSONArray("profiles").getJSONObject(0).getString("id"));

        // A 401 of the current token ends the session, for this run and the next.
        revoked = true;
        try {
            profiles(restarted);
            fail("a revoked session must fail");
        } catch (ApiException e) {
            assertEquals(401, e.getStatusCode());
        }
        assertNull(restarted.getToken());
        assertNull(restarted.getAccountId());
        assertNull(new NativeSession(context, client, client).getToken());
    }

    @Test(timeout = 40_000)
    public void appStartsTheCatalogBridgeOnceTheSessionHasAProfile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MadarBridgeServer bridge = MadarBridgeServer.getInstance(context);
        NativeSession session = bridge.getApi();
        // A signed-in session (sign-in itself goes to the account host, which a test can't reach).
        Field token = NativeSession.class.getDeclaredField("token");
        token.setAccessible(true);
        token.set(session, "tok-1");
        session.setActiveProfile("p1", false);
        try {
            // The app's refresher looks again every 10 s and then serves the bridge on its port.
            long deadline = System.currentTimeMillis() + 30_000;
            while (true) {
                try (Socket probe = new Socket(InetAddress.getLoopbackAddress(), 18766)) {
                    break;
                } catch (ConnectException notYet) {
                    if (System.currentTimeMillis() > deadline) fail("the bridge never listened on 18766");
                    Thread.sleep(250);
                }
            }
        } finally {
            session.clearSession();
            bridge.stop();
        }
    }

    private static void setField(NativeSession session, String name, Object value) throws Exception {
        Field field = NativeSession.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(session, value);
    }

    /** A poster of the account's catalog, at the address the catalog bridge lists it under, comes from the bridge. */
    @Test(timeout = 40_000)
    public void theCatalogBridgeServesThePostersItLists() throws Exception {
        MadarBridgeServer bridge = MadarBridgeServer.getInstance(RuntimeEnvironment.getApplication());
        NativeSession session = bridge.getApi();
        OkHttpClient primary = session.getPrimary();
        OkHttpClient secondary = session.getSecondary();
        // The app's session, signed in, sends to the loopback account API.
        setField(session, "primary", client);
        setField(session, "secondary", client);
        setField(session, "token", "tok-1");
        session.setActiveProfile("p1", false);
        OkHttpClient local = new OkHttpClient.Builder().callTimeout(20, TimeUnit.SECONDS).build();
        try {
            bridge.start();
            // The movie list as the app's Xtream import asks the bridge for it.
            Response list = local.newCall(new Request.Builder().url(bridge.getBaseUrl() + "/player_api.php?username=p1&password="
                    + bridge.getBridgeKey() + "&action=get_vod_streams").build()).execute();
            String poster = new JSONArray(list.body().string()).getJSONObject(0).getString("stream_icon");
            try (Response image = local.newCall(new Request.Builder().url(poster).build()).execute()) {
                assertEquals(200, image.code());
                assertEquals("poster of " + FILM, image.body().string());
            }
        } finally {
            session.clearSession();
            setField(session, "primary", primary);
            setField(session, "secondary", secondary);
            bridge.stop();
        }
    }
}
