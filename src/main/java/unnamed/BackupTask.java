/*
 * Runs one profile backup transfer as a coroutine body, in the direction that mode selects.
 * Restore downloads the profile's backup bytes from the server and writes them into the file.
 * Upload reads the file, Base64-encodes it into a data URI and posts it. invoke makes a fresh copy
 * through create, bound to the caller's continuation and scope, then runs invokeSuspend on that
 * copy. Errors in either transfer are caught and returned as a Result.Failure, not thrown.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Result;
import kotlin.Unit;

import android.util.Base64;

import java.io.File;

public final class BackupTask extends ud6 implements SuspendFunction2 {
    public Object scope;
    // 0 = restore the backup from the server into the file, 1 = upload the file as backup
    public final int mode;
    public final File backupFile;
    public final CloudSync cloudSync;
    public final String serverUrl;
    public final int profileId;
    public final String authToken;

    /**
     * Parameter order alone picks the overload: the file-first form builds an upload task with
     * mode 1.
     */
    public BackupTask(File backupFile, CloudSync cloudSync, String serverUrl, int profileId, String authToken, Continuation continuation) {
        super(2, continuation);
        mode = 1;
        this.backupFile = backupFile;
        this.cloudSync = cloudSync;
        this.serverUrl = serverUrl;
        this.profileId = profileId;
        this.authToken = authToken;
    }

    /**
     * The CloudSync-first form builds a restore task with mode 0, and create depends on this order
     * to copy a task with the same mode.
     */
    public BackupTask(CloudSync cloudSync, String serverUrl, int profileId, String authToken, File backupFile, Continuation continuation) {
        super(2, continuation);
        mode = 0;
        this.cloudSync = cloudSync;
        this.serverUrl = serverUrl;
        this.profileId = profileId;
        this.authToken = authToken;
        this.backupFile = backupFile;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        CoroutineScope taskScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        switch (mode) {
            case 0:
                // Both modes take the same path: copy through create, then start the body with
                // Unit as the initial result.
                return ((BackupTask) create(continuation, taskScope)).invokeSuspend(unit);
            default:
                return ((BackupTask) create(continuation, taskScope)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object scope) {
        switch (mode) {
            case 0:
                {
                    String authToken = this.authToken;
                    File backupFile = this.backupFile;
                    // Reuses the restore constructor so the copy keeps mode 0 and every target
                    // field, and differs only in continuation and scope.
                    BackupTask task = new BackupTask(cloudSync, serverUrl, this.profileId, authToken, backupFile, continuation);
                    task.scope = scope;
                    return task;
                }
            default:
                {
                    int profileId = this.profileId;
                    String authToken = this.authToken;
                    BackupTask task = new BackupTask(this.backupFile, cloudSync, serverUrl, profileId, authToken, continuation);
                    task.scope = scope;
                    return task;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int mode = this.mode;
        String authToken = this.authToken;
        int profileId = this.profileId;
        String serverUrl = this.serverUrl;
        File backupFile = this.backupFile;
        // On a successful restore the returned value is the backup file itself, not Unit.
        Object outcome = backupFile;
        switch (mode) {
            case 0:
                {
                    CoroutineScope scope = (CoroutineScope) this.scope;
                    ResultChecks.checkResult(result);
                    try {
                        // A zero-length download counts as a failure, so the file is never
                        // overwritten with nothing.
                        byte[] payload = CloudSync.download(CloudSync.buildUrl(profileId, serverUrl, "/backup.own"), authToken);
                        if (payload.length == 0) {
                            throw new IllegalStateException("Empty payload");
                        }
                        FileIo.writeBytes(backupFile, payload);
                    } catch (Throwable e) {
                        // Catching Throwable turns any network, I/O or empty-payload error into a
                        // failure value for the caller.
                        outcome = new Result.Failure(e);
                    }
                    return ResultBox.of(outcome);
                }
            default:
                {
                    CoroutineScope scope = (CoroutineScope) this.scope;
                    ResultChecks.checkResult(result);
                    Object uploadOutcome;
                    try {
                        // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks and
                        // fits a single-line data URI.
                        String encoded = Base64.encodeToString(FileIo.readBytes(backupFile), 2);
                        // The binary payload travels inside a text data URI, so the content type
                        // is text/plain.
                        CloudSync.upload(CloudSync.buildUrl(profileId, serverUrl, "/backup"), authToken, "data:application/octet-stream;base64," + encoded, "text/plain");
                        uploadOutcome = Unit.INSTANCE;
                    } catch (Throwable e) {
                        uploadOutcome = new Result.Failure(e);
                    }
                    return ResultBox.of(uploadOutcome);
                }
        }
    }
}
