/*
 * Tests the in-app update path under Robolectric, with each test building its own UpdateManager. A
 * download served by an interceptor-backed client has to pass its SHA-256 check before any
 * installer session opens. The update-URL rule accepts https links and bare hosts of the update
 * domain, and refuses plain http and look-alike hosts. An installer failure delivered to the
 * status receiver ends the update as failed and removes the session's request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 21 (in-app update): the download (TaskContinuation case 24) checked against its SHA-256
 * before the install, the host rule it rests on, and the installer's failure path.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateRulesTest {
    /**
     * Runs the download inside runBlocking and joins the job it returns, so the manager's state
     * and any installer session are settled before the helper returns. From Java, the suspend join
     * takes the coroutine's continuation c directly.
     */
    private static void download(UpdateManager manager, UpdateRequest request) throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> manager.download(scope, request).join(c));
    }

    @Test
    public void downloadIsInstalledOnlyWhenItsSha256Matches() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] apk = "the new version".getBytes(StandardCharsets.UTF_8);
        // No network is used: the interceptor answers every request with a 200 and the APK bytes.
        // The download's outcome therefore rests only on the size and hash given in the request.
        OkHttpClient.Builder server = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(apk, MediaType.get("application/vnd.android.package-archive"))).build());
        UpdateManager manager = new UpdateManager(context, new HttpClient(server));
        String url = "https://dl.streamapp.example/a.apk";
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();

        // This hash has the right length, 32 bytes as 64 hex digits, but is not the body's digest.
        // The state must become DownloadFailed of kind VERIFICATION, and the installer must hold
        // no session.
        download(manager, new UpdateRequest(url, (long) apk.length, "00".repeat(32)));
        assertEquals(UpdateErrorState.VERIFICATION, ((DownloadFailed) manager.state.getValue()).error.kind);
        assertTrue(installer.getAllSessions().isEmpty());

        // Builds the lower-case hex of the body's SHA-256, two digits per byte: byte 0x0a gives
        // "0a", and 32 bytes give 64 characters. The same manager is reused, so the earlier
        // failure must not block this good download from reaching the installer.
        StringBuilder sha256 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(apk)) {
            sha256.append(String.format("%02x", b));
        }
        download(manager, new UpdateRequest(url, (long) apk.length, sha256.toString()));
        assertEquals(1, installer.getAllSessions().size());
    }

    @Test
    public void onlyHttpsFromTheUpdateHostIsTrusted() {
        assertTrue(OwnTVCommonKt.isValidUpdateUrl("https://dl.streamapp.example/a.apk"));
        // The download checks the host its response came from.
        assertTrue(OwnTVCommonKt.isValidUpdateUrl("cdn.streamapp.example"));
        // Plain http is refused even on the update host.
        assertFalse(OwnTVCommonKt.isValidUpdateUrl("http://dl.streamapp.example/a.apk"));
        // A host that merely ends with the domain's text, with no dot before it, is refused.
        assertFalse(OwnTVCommonKt.isValidUpdateUrl("evilstreamapp.example"));
        // The domain has to end the host, not sit inside a longer name.
        assertFalse(OwnTVCommonKt.isValidUpdateUrl("streamapp.example.evil.example"));
        // Empty input is refused.
        assertFalse(OwnTVCommonKt.isValidUpdateUrl(""));
    }

    @Test
    public void installerFailureEndsTheUpdateAsFailed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing is downloaded in this test: install is called directly on a file written
        // beforehand.
        UpdateManager manager = new UpdateManager(context, new HttpClient());
        File apk = new File(context.getFilesDir(), "update.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // The file holds 1000 bytes, matching the size declared in the request. The request's
            // hash is null.
            out.write(new byte[1000]);
        }
        UpdateRequest request = new UpdateRequest("https://streamapp.example/update.apk", 1000L, null);
        manager.install(apk, request);
        List<PackageInstaller.SessionInfo> sessions = context.getPackageManager().getPackageInstaller().getAllSessions();
        assertEquals(1, sessions.size());
        int id = sessions.get(0).getSessionId();
        // install opens exactly one session and files the request under that session's id in
        // sessionStore. The status receiver later looks up that entry to find which update a
        // broadcast belongs to.
        assertSame(request, manager.sessionStore.sessions.get(id));

        // Delivers by hand the installer's status broadcast, carrying the session id,
        // STATUS_FAILURE and a message. The receiver must turn it into a DownloadFailed of kind
        // INSTALL and drop the session's entry, so the lookup below finds nothing.
        manager.statusReceiver.onReceive(context, new Intent().putExtra(PackageInstaller.EXTRA_SESSION_ID, id)
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
                .putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, "bad"));
        assertEquals(UpdateErrorState.INSTALL, ((DownloadFailed) manager.state.getValue()).error.kind);
        assertNull(manager.sessionStore.sessions.get(id));
    }
}
