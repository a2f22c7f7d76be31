package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * In-app update: the download body (TaskContinuation, index 24) fetches the APK into
 * files/updates, checks its host, size and SHA-256, then calls {@link #install}, which writes it
 * into a PackageInstaller session and commits it. {@link #state} holds the progress
 * (DownloadProgress), DownloadSuccess or DownloadFailed; null while idle.
 */
public final class UpdateManager {
    public final Context context;
    public final HttpClient httpClient;
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(null);
    public final SessionStoreImpl sessionStore = new SessionStoreImpl();
    public final SessionHolder statusReceiver = new SessionHolder(sessionStore, state);
    private final String statusAction;

    public UpdateManager(Context context, HttpClient httpClient) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.httpClient = httpClient;
        this.statusAction = this.context.getPackageName() + ".UPDATE_INSTALL_STATUS";
        IntentFilter filter = new IntentFilter(statusAction);
        if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(statusReceiver, filter);
        }
    }

    /**
     * Writes the verified APK into a new PackageInstaller session and commits it; the installer's
     * answer comes to {@link #statusReceiver}. A session that fails before its commit is forgotten
     * and abandoned.
     */
    public void install(File apk, UpdateRequest request) throws IOException {
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName(context.getPackageName());
        long length = apk.length();
        params.setSize(length);
        int sessionId = installer.createSession(params);
        try {
            PackageInstaller.Session session = installer.openSession(sessionId);
            try {
                OutputStream output = session.openWrite("base.apk", 0, length);
                try {
                    InputStream input = new FileInputStream(apk);
                    try {
                        byte[] buffer = new byte[64 * 1024];
                        int read;
                        while ((read = input.read(buffer)) >= 0) {
                            output.write(buffer, 0, read);
                        }
                    } finally {
                        input.close();
                    }
                    session.fsync(output);
                } finally {
                    output.close();
                }
                Intent status = new Intent(statusAction).setPackage(context.getPackageName());
                int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
                PendingIntent callback = PendingIntent.getBroadcast(context, sessionId, status, flags);
                sessionStore.sessions.put(sessionId, request);
                session.commit(callback.getIntentSender());
            } finally {
                session.close();
            }
        } catch (IOException | RuntimeException error) {
            new PackageSessionAction(sessionId, 0, statusReceiver).run();
            try {
                new PackageSessionAction(sessionId, 1, installer).run();
            } catch (RuntimeException ignored) {
            }
            throw error;
        }
    }

    /**
     * Downloads, checks (host, size, SHA-256) and installs the update: TaskContinuation's index 24,
     * on the IO dispatcher (its body makes blocking HTTP and file calls). The outcome arrives in
     * {@link #state} (DownloadProgress, DownloadSuccess or DownloadFailed).
     */
    public Job download(CoroutineScope scope, UpdateRequest request) {
        return db7.L(scope, Dispatchers.getIO(), null, new TaskContinuation(this, request, null, 24), 2);
    }

    /** Deletes the file, ignoring any failure. */
    public void deleteQuietly(File file) {
        try {
            file.delete();
        } catch (RuntimeException ignored) {
        }
    }

    /** The update error state for a failure of the download (installing false) or the install. */
    public static UpdateErrorState toUpdateError(Throwable error, boolean installing) {
        String message = error.getMessage();
        if (error instanceof CancellationException) {
            return UpdateStates.cancelled;
        }
        if (error instanceof UpdateException) {
            return new UpdateErrorState(UpdateErrorState.VERIFICATION, message);
        }
        if (error instanceof StatusException) {
            return new UpdateErrorState(UpdateErrorState.HTTP, message);
        }
        if (error instanceof DelayException) {
            // Here the DelayException carries the number of free bytes the download needs.
            return new UpdateErrorState(UpdateErrorState.NO_SPACE, String.valueOf(((DelayException) error).delayMillis));
        }
        if (error instanceof EmptyDownloadException) {
            return new UpdateErrorState(UpdateErrorState.EMPTY, message);
        }
        if (installing) {
            return new UpdateErrorState(UpdateErrorState.INSTALL, message);
        }
        if (error instanceof IOException) {
            return new UpdateErrorState(UpdateErrorState.NETWORK, message);
        }
        return new UpdateErrorState(UpdateErrorState.UNKNOWN, message);
    }
}
