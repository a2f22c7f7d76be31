package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.util.Log;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Receives the package installer's status for the sessions of {@link #store}: asks the user to
 * confirm when the installer needs it, and on a final failure forgets the session and reports a
 * DownloadFailed update state. Success needs nothing more: the app is replaced.
 */
public final class SessionHolder extends BroadcastReceiver {
    public final SessionStoreImpl store;
    public final MutableStateFlow state;

    public SessionHolder(SessionStoreImpl store, MutableStateFlow state) {
        this.store = store;
        this.state = state;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int sessionId = intent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1);
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (confirm != null) {
                confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(confirm);
                } catch (RuntimeException error) {
                    Log.w("UpdateManager", "cannot show the install confirmation", error);
                }
            }
            return;
        }
        UpdateRequest request = (UpdateRequest) new PackageSessionAction(sessionId, 0, this).run();
        if (status == PackageInstaller.STATUS_SUCCESS || request == null) {
            return;
        }
        String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
        Log.w("UpdateManager", "update install failed: status " + status + " " + message);
        UpdateErrorState error = status == PackageInstaller.STATUS_FAILURE_ABORTED
                ? UpdateStates.cancelled
                : new UpdateErrorState(UpdateErrorState.INSTALL, message);
        state.setValue(new DownloadFailed(error, request));
    }
}
