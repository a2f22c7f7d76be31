/*
 * Drives the real activity under Robolectric through three settings jobs and checks each result
 * where it lands: in stored preferences, on screen, in files or in the database. openSession
 * clicks a phone-companion button and parses a port and a token from the text shown just after it,
 * and post then sends the phone's request to that port. The fields helper walks every window's
 * view and semantics tree for text-field contents, and stored reads the raw preferences file. Each
 * test sets the active profile before building the activity and, in finally, tears it down and
 * idles the main looper.
 */
package tv.own.owntv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static tv.own.owntv.AppKoin.koin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.features.shell.components.SettingsTab;
import unnamed.BackupSettings;
import unnamed.OpenSubsClient;

/** Jobs 8 and 15 from the shell's settings: the OpenSubtitles login, and the phone companion's settings sessions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class SettingsCompanionTest {
    private static void click(String label) throws Exception {
        // The message lists the texts on screen, so a failed click shows what was there instead.
        assertTrue(label + " not clickable in " + ScreenTexts.shown(), ScreenTexts.clickWhenShown(label));
    }

    /** Opens the session of the button {@code label}; its port and token, read from the address shown below the button. */
    private static String[] openSession(String label) throws Exception {
        click(label);
        // Accepts a colon or "Port " before the digits, then "token=" or "token " later in the
        // same text. For example, "…:8123/?token=ab-9" gives 8123 and ab-9. A "http:" colon is
        // skipped because a slash follows it, not a digit.
        Pattern pattern = Pattern.compile("(?::|Port )(\\d+).*token[ =]([\\w-]+)");
        // A one-element holder, because the polling lambda can only write through an effectively
        // final reference.
        String[] found = new String[2];
        ScreenTexts.await(100, () -> {
            java.util.List<String> shown = ScreenTexts.shown();
            // Only the text right after the button's label is searched; a missing label gives
            // indexOf -1, so at is 0 and an empty string is matched instead.
            int at = shown.indexOf(label) + 1;
            Matcher m = pattern.matcher(at > 0 && at < shown.size() ? shown.get(at) : "");
            if (m.find()) {
                found[0] = m.group(1);
                found[1] = m.group(2);
            }
            return found[0] != null;
        });
        // A null port here means no shown text after the button ever parsed.
        assertNotNull(ScreenTexts.shown().toString(), found[0]);
        return found;
    }

    /** Posts {@code body} to the session as the phone does (the token in the query; none when null); the status. */
    private static int post(String[] session, String path, String token, String type, byte[] body) throws Exception {
        // Always loopback on the parsed port; a null token omits the query entirely, so the server
        // sees a request with no token at all.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + session[0] + path
                + (token == null ? "" : "?token=" + token)).openConnection();
        // With output enabled, HttpURLConnection sends the body as a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        // getResponseCode returns 4xx statuses such as 401 instead of throwing, so refusals come
        // back as plain numbers.
        int code = c.getResponseCode();
        c.disconnect();
        return code;
    }

    /** The texts that the screen's text fields hold, in their order. */
    private static java.util.List<String> fields() throws Exception {
        java.util.List<String> out = new java.util.ArrayList<>();
        // A breadth-first queue that mixes Android views and Compose semantics nodes, so fields
        // come out level by level, shallower ones first.
        java.util.List<Object> open = new java.util.ArrayList<>(ScreenTexts.windows());
        while (!open.isEmpty()) {
            Object at = open.remove(0);
            if (at instanceof androidx.compose.ui.semantics.SemanticsNode) {
                androidx.compose.ui.semantics.SemanticsNode node = (androidx.compose.ui.semantics.SemanticsNode) at;
                // Only text fields carry EditableText; other nodes give null and add nothing.
                Object text = node.getConfig().getOrElseNullable(
                        androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getEditableText(), () -> null);
                if (text != null) {
                    out.add(text.toString());
                }
                open.addAll(node.getChildren());
            } else if (at instanceof androidx.compose.ui.node.RootForTest) {
                // A Compose root is swapped for its unmerged semantics root, so fields nested
                // inside merged nodes are still reached.
                open.add(((androidx.compose.ui.node.RootForTest) at).getSemanticsOwner().getUnmergedRootSemanticsNode());
            }
            // A separate if, not else-if: a view that is both a Compose root and a ViewGroup also
            // gets its child views queued.
            if (at instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) at).getChildCount(); i++) {
                    open.add(((android.view.ViewGroup) at).getChildAt(i));
                }
            }
        }
        return out;
    }

    private static String stored(String key) {
        // Reads the preferences file directly with mode 0 (private), "" for a missing key, so the
        // test sees what was written and not a cached value.
        return RuntimeEnvironment.getApplication().getSharedPreferences(SettingsRepository.PREFS_NAME, 0).getString(key, "");
    }

    @Test(timeout = 120_000)
    public void whatThePhoneSendsToEachSessionLandsInItsSetting() throws Exception {
        SettingsRepository settings = koin(SettingsRepository.class);
        settings.setActiveProfileId(1L);
        // Empty credentials first, so the field check below can only pass with the values the
        // phone sent.
        settings.setOpenSubtitlesUsername("");
        settings.setOpenSubtitlesPassword("");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            ScreenTexts.openSettingsTab(SettingsTab.OPEN_SUBTITLES);
            String[] session = openSession("OpenSubtitles login from the phone");
            byte[] login = "{\"username\":\"phone-ana\",\"password\":\"pw-7\"}".getBytes(StandardCharsets.UTF_8);
            // The same body is sent without a token first; it must be refused with 401 before the
            // tokened post succeeds with 200.
            assertEquals(401, post(session, "/config", null, "application/json", login));
            assertEquals(200, post(session, "/config", session[1], "application/json", login));
            // The fields show the user name and, as dots, the password; the settings hold both.
            assertTrue(fields().toString(), ScreenTexts.await(100, () -> fields().subList(0, 2).equals(
                    java.util.Arrays.asList("phone-ana", "\u2022\u2022\u2022\u2022"))));
            // The field shows only dots, so the real password is checked in storage.
            assertEquals("pw-7", stored("opensubtitles_password"));

            ScreenTexts.openSettingsTab(SettingsTab.METADATA);
            session = openSession("TMDB key from the phone");
            assertEquals(200, post(session, "/config", session[1], "application/json",
                    "{\"apiKey\":\"tmdb-key-42\"}".getBytes(StandardCharsets.UTF_8)));
            // The key is checked through a BackupSettings reader over the same repository, not on
            // screen.
            BackupSettings backup = new BackupSettings(settings, RuntimeEnvironment.getApplication());
            assertTrue(ScreenTexts.await(100, () -> "tmdb-key-42".equals(backup.tmdbApiKey())));

            ScreenTexts.openSettingsTab(SettingsTab.CUSTOMIZE);
            session = openSession("Image from the phone");
            byte[] image = new byte[200];
            // i * 3 + 1, truncated to a byte, gives 1, 4, 7 …; i = 100 gives 301, stored as 45.
            // The bytes vary, so any lost or reordered byte fails the final comparison.
            for (int i = 0; i < image.length; i++) image[i] = (byte) (i * 3 + 1);
            // Sent as image/png although the bytes are no PNG; the test requires them to be saved
            // unchanged.
            assertEquals(200, post(session, "/image", session[1], "image/png", image));
            File[] wallpaper = {null};
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.await(100, () -> {
                // The stored path is re-read on each poll; until it is set, it is "", which is no
                // file, so polling goes on.
                wallpaper[0] = new File(stored("wallpaper_path"));
                return wallpaper[0].isFile() && ScreenTexts.shown().contains("Wallpaper: " + wallpaper[0].getName());
            }));
            assertArrayEquals(image, Files.readAllBytes(wallpaper[0].toPath()));
        } finally {
            // Teardown follows the lifecycle order; idling the looper then runs whatever the
            // teardown posted.
            app.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test(timeout = 120_000)
    public void openSubtitlesLoginSaysItSucceededOrShowsTheRefusal() throws Exception {
        // The OpenSubtitles API on a local server: only "ana" with "right" gets a token.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Stands in for the login endpoint: any body containing the right password gets 200 with a
        // token, anything else 401 with a message.
        server.createContext("/api/v1/login", exchange -> {
            boolean accepted = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    .contains("\"password\":\"right\"");
            byte[] reply = (accepted ? "{\"token\":\"T1\",\"user\":{\"allowed_downloads\":20}}"
                    : "{\"message\":\"Invalid username/password\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(accepted ? 200 : 401, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        OpenSubsClient client = koin(OpenSubsClient.class);
        // getField finds public fields only; the client's HTTP instance is replaced for this test
        // and put back in finally.
        java.lang.reflect.Field http = OpenSubsClient.class.getField("http");
        http.setAccessible(true);
        // Kept because the client comes from the shared container and later tests must get the
        // real instance back.
        Object original = http.get(client);
        int port = server.getAddress().getPort();
        // Every request keeps its path but has its scheme, host and port rewritten, so
        // /api/v1/login reaches the local handler.
        http.set(client, new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build()).build())).build());
        koin(SettingsRepository.class).setActiveProfileId(1L);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            ScreenTexts.openSettingsTab(SettingsTab.OPEN_SUBTITLES);
            assertTrue(ScreenTexts.waitFor("Log in"));
            // The user name goes in the first field and the password in the second.
            MainActivityTest.typeInto(0, "ana");
            MainActivityTest.typeInto(1, "wrong");
            click("Log in");
            // The 401 must surface as this message; the later success must replace it.
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Wrong user name or password"));
            MainActivityTest.typeInto(1, "right");
            click("Log in");
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Logged in as ana"));
        } finally {
            app.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
            // Restored only after the activity is gone, so no request from it can still use the
            // stub.
            http.set(client, original);
            server.stop(0);
        }
    }

    @Test(timeout = 120_000)
    public void deletingTheMoviesCachedSubtitlesKeepsTheSeriesOnes() throws Exception {
        // Raw SQL on the app's database, so seeding needs no data-access code.
        androidx.sqlite.db.SupportSQLiteDatabase db = koin(tv.own.owntv.core.database.OwnTVDatabase.class)
                .getOpenHelper().getWritableDatabase();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "subtitles");
        dir.mkdirs();
        File movie = new File(dir, "movie.srt");
        File episode = new File(dir, "episode.srt");
        for (File file : new File[] {movie, episode}) {
            // A single minimal SRT cue, so both files exist with content.
            Files.write(file.toPath(), "1\n00:00:01,000 --> 00:00:02,000\nHi\n".getBytes(StandardCharsets.UTF_8));
        }
        // Ids above 9700 keep these rows apart from others, so the count and the cleanup below
        // touch only them.
        db.execSQL("INSERT INTO subtitle_cache (id, source, fileName, path) VALUES (9701, 'LOCAL', 'movie.srt', ?), "
                + "(9702, 'LOCAL', 'episode.srt', ?)", new Object[] {movie.getPath(), episode.getPath()});
        // Both links belong to profile 1, the active one; only their types differ.
        db.execSQL("INSERT INTO subtitle_links (profileId, itemKey, cacheId, type, title) VALUES (1, 'm', 9701, 'MOVIE', 'M'), "
                + "(1, 'e', 9702, 'SERIES', 'E')");
        koin(SettingsRepository.class).setActiveProfileId(1L);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            ScreenTexts.openSettingsTab(SettingsTab.OPEN_SUBTITLES);
            click("Delete cached subtitles: movies");
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Deleted 1 subtitles"));
            // Two rows left means exactly one cache row and one link survived: 4 would mean
            // nothing was deleted, 0 that both were.
            try (android.database.Cursor c = db.query("SELECT id FROM subtitle_cache WHERE id > 9700 UNION ALL "
                    + "SELECT cacheId FROM subtitle_links WHERE cacheId > 9700")) {
                assertEquals(2, c.getCount());
            }
            assertTrue(!movie.exists() && episode.exists());
        } finally {
            app.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
            // Links go before cache rows, and both are removed whether or not the test passed.
            db.execSQL("DELETE FROM subtitle_links WHERE cacheId > 9700");
            db.execSQL("DELETE FROM subtitle_cache WHERE id > 9700");
        }
    }
}
