/*
 * Exercises the companion server over real HTTP. setUp starts it on loopback with a fixed session
 * token and tearDown stops it, so each test talks to a freshly started server. Requests go out
 * through post, which sends a bearer token and returns only the status code. Key presses come back
 * as CompanionEvent values on the controller's event flow, and uploaded backups come back as files
 * on restoreRequests, read through nextRestore. The last test reaches the same restore channel
 * without HTTP, through RemoteActionHandler.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 15: the phone companion's LAN server (token check, remote keys, backup upload to restore). */
@RunWith(RobolectricTestRunner.class)
public class CompanionControllerTest {
    private static final String TOKEN = "s3cret-token";
    private CompanionController controller;
    private int port;

    @Before
    public void setUp() {
        controller = new CompanionController(RuntimeEnvironment.getApplication());
        // Port 0 is passed and the port actually bound is read back from the result, so every
        // request URL is built from that port and tests never depend on a fixed one.
        port = controller.start(0, null, TOKEN, InetAddress.getLoopbackAddress()).port;
    }

    @After
    public void tearDown() {
        controller.stop();
    }

    /**
     * Sends body as a POST with the given token in a Bearer Authorization header and returns the
     * HTTP status. The response body is read to the end and dropped; for codes of 400 and up it
     * comes from getErrorStream, because getInputStream throws for those codes.
     */
    private int post(String path, String token, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setConnectTimeout(3000);
        c.setReadTimeout(5000);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setRequestProperty("Content-Type", "text/plain");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        int code = c.getResponseCode();
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        if (in != null) {
            ByteArrayOutputStream sink = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) sink.write(buf, 0, n);
            in.close();
        }
        c.disconnect();
        return code;
    }

    /**
     * Blocks until the controller hands out its next restore file. withTimeout turns a missing
     * upload into a failure after 5 seconds instead of a hung test; the continuation is passed by
     * hand because receive is a suspend function called from Java.
     */
    private File nextRestore() throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                TimeoutKt.withTimeout(5000L, (s, c) -> controller.restoreRequests.receive(c), cont));
    }

    @Test
    public void keyNeedsTheSessionTokenAndArrivesAsItsKeyCode() throws Exception {
        // The two statuses go into an array because the coroutine lambda cannot assign the
        // method's local variables.
        int[] statuses = new int[2];
        CompanionEvent event = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> {
            // Listen before anything is sent: the event flow keeps no history.
            Deferred<CompanionEvent> first = BuildersKt.async(scope, Dispatchers.getUnconfined(),
                    CoroutineStart.UNDISPATCHED, (s, c) -> FlowKt.first(controller.getEvents(), c));
            // CoroutineStart.UNDISPATCHED above runs first() on this thread up to its first
            // suspension, so the collector is already subscribed when these blocking requests go
            // out.
            try {
                statuses[0] = post("/key", "wrong-token", "{\"key\":\"DPAD_UP\"}".getBytes(StandardCharsets.UTF_8));
                statuses[1] = post("/key", TOKEN, "{\"key\":\"DPAD_RIGHT\"}".getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                // The lambda cannot throw post's checked exceptions, so they are rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
            // Waits at most 5 seconds for the first event, so an event that never arrives fails
            // the test instead of hanging it.
            return TimeoutKt.withTimeout(5000L, (s, c) -> first.await(c), cont);
        });
        assertEquals(401, statuses[0]);
        assertEquals(200, statuses[1]);
        // The first event is the right-token key: the rejected DPAD_UP never reached the app.
        assertTrue(event instanceof CompanionEvent.Key);
        assertEquals(KeyEvent.KEYCODE_DPAD_RIGHT, ((CompanionEvent.Key) event).keyCode);
    }

    @Test
    public void uploadedBackupComesOutOfRestoreRequestsUnchanged() throws Exception {
        // The accented letter checks that non-ASCII text survives the upload byte for byte as
        // UTF-8.
        String json = "{\"version\":3,\"sources\":[{\"name\":\"Home \u00e9\",\"url\":\"http://127.0.0.1/x.m3u\"}]}";
        assertEquals(401, post("/backup", "nope", json.getBytes(StandardCharsets.UTF_8)));
        assertEquals(200, post("/backup", TOKEN, json.getBytes(StandardCharsets.UTF_8)));
        File restoredJson = nextRestore();
        assertEquals(json, new String(Files.readAllBytes(restoredJson.toPath()), StandardCharsets.UTF_8));

        byte[] archive = new byte[300];
        // The pattern covers many byte values: i = 0 gives 1, and i = 37 gives 260, which the cast
        // wraps to 4.
        for (int i = 0; i < archive.length; i++) archive[i] = (byte) (i * 7 + 1);
        // The server must decode the base64 after the comma, since the restored file is compared
        // with the raw array; 300 bytes encode to 400 characters.
        String dataUri = "data:application/octet-stream;base64," + Base64.getEncoder().encodeToString(archive);
        // US_ASCII is enough because the URI holds only ASCII characters.
        assertEquals(200, post("/backup", TOKEN, dataUri.getBytes(StandardCharsets.US_ASCII)));
        File restoredArchive = nextRestore();
        assertArrayEquals(archive, Files.readAllBytes(restoredArchive.toPath()));
    }

    @Test
    public void backupLeftByAnEndedSessionIsNotRestoredByTheNextOne() throws Exception {
        // The phone sends twice; the first is taken (as the wizard takes it), then the session ends.
        assertEquals(200, post("/backup", TOKEN, "{\"version\":3,\"n\":1}".getBytes(StandardCharsets.UTF_8)));
        // nextRestore below takes only the first upload, so this second one is still waiting when
        // the session ends.
        assertEquals(200, post("/backup", TOKEN, "{\"version\":3,\"n\":2}".getBytes(StandardCharsets.UTF_8)));
        nextRestore();
        controller.stop();
        // The server comes back on a new port, so port is updated for post to reach it.
        port = controller.start(0, null, TOKEN, InetAddress.getLoopbackAddress()).port;
        String sent = "{\"version\":3,\"n\":3}";
        assertEquals(200, post("/backup", TOKEN, sent.getBytes(StandardCharsets.UTF_8)));
        // Had the old session's second upload survived the restart, it would come out here instead
        // of n:3.
        assertEquals(sent, new String(Files.readAllBytes(nextRestore().toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void backupThatCannotBeKeptIsAnsweredWithAFailure() throws Exception {
        // The cache directory, where an upload is kept, is a plain file (unwritable even as root).
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File aside = new File(cache.getParentFile(), "cache-aside");
        // The && keeps the file from being created if the rename failed; moving the directory
        // aside rather than deleting it lets its contents come back afterwards.
        assertTrue(cache.renameTo(aside) && cache.createNewFile());
        try {
            assertEquals(500, post("/backup", TOKEN, "{\"version\":3}".getBytes(StandardCharsets.UTF_8)));
        } finally {
            // Puts the real cache directory back even when the status assertion fails, so later
            // tests get a working cache.
            assertTrue(cache.delete() && aside.renameTo(cache));
        }
    }

    @Test
    public void backupHandedToTheUploadReferenceIsRestoredAsItsDecodedBytes() throws Exception {
        byte[] archive = new byte[64];
        for (int i = 0; i < archive.length; i++) archive[i] = (byte) (i * 5 + 3);
        // The data URI goes straight to the handler, with no HTTP request or token, and the
        // restore channel must still yield the decoded bytes.
        new RemoteActionHandler(controller).invoke(
                "data:application/octet-stream;base64," + Base64.getEncoder().encodeToString(archive));
        assertArrayEquals(archive, Files.readAllBytes(nextRestore().toPath()));
    }
}
