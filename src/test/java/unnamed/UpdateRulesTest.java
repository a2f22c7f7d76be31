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
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 21 (in-app update): the host rule the download rests on and the installer's failure path.
 * The download and SHA-256 check itself (TaskContinuation case 24) is not built yet.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateRulesTest {
    @Test
    public void onlyHttpsFromTheUpdateHostIsTrusted() {
        assertTrue(OwnTVCommonKt.isValidUpdateUrl("https://dl.streamapp.example/a.apk"));
        // The download checks the host its response came from.
        assertTrue(OwnTVCommonKt.isValidUpdateUrl("cdn.streamapp.example"));
        assertFalse(OwnTVCommonKt.isValidUpdateUrl("http://dl.streamapp.example/a.apk"));
        assertFalse(OwnTVCommonKt.isValidUpdateUrl("evilstreamapp.example"));
        assertFalse(OwnTVCommonKt.isValidUpdateUrl("streamapp.example.evil.example"));
        assertFalse(OwnTVCommonKt.isValidUpdateUrl(""));
    }

    @Test
    public void installerFailureEndsTheUpdateAsFailed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UpdateManager manager = new UpdateManager(context, new HttpClient());
        File apk = new File(context.getFilesDir(), "update.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[1000]);
        }
        UpdateRequest request = new UpdateRequest("https://streamapp.example/update.apk", 1000L, null);
        manager.install(apk, request);
        List<PackageInstaller.SessionInfo> sessions = context.getPackageManager().getPackageInstaller().getAllSessions();
        assertEquals(1, sessions.size());
        int id = sessions.get(0).getSessionId();
        assertSame(request, manager.sessionStore.sessions.get(id));

        manager.statusReceiver.onReceive(context, new Intent().putExtra(PackageInstaller.EXTRA_SESSION_ID, id)
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
                .putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, "bad"));
        assertEquals(UpdateErrorState.INSTALL, ((DownloadFailed) manager.state.getValue()).error.kind);
        assertNull(manager.sessionStore.sessions.get(id));
    }
}
