/*
 * Holds the download collaborators and a coroutine scope built from a SupervisorJob on the IO
 * dispatcher, and submits work to that scope through db7.L. Construction and resume each set
 * syncState's cancelled flag to true before submitting a41 work, and startDownload hands all its
 * arguments to a c41 block.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import android.content.Context;

import tv.own.owntv.core.settings.SettingsRepository;

import tv.own.owntv.core.model.MediaType;

public final class BackgroundSyncManager {
    public final Context context;
    public final DownloadSink settingsSource;
    public final SettingsRepository repository;
    public final DownloadManager syncState;
    public final CoroutineScope scope;

    public BackgroundSyncManager(Context context, DownloadSink downloadSink, SettingsRepository downloadRepository, DownloadManager downloadManager) {
        this.context = context;
        this.settingsSource = downloadSink;
        this.repository = downloadRepository;
        this.syncState = downloadManager;
        // A SupervisorJob is used, so a failure in one submitted block does not cancel the scope's
        // other blocks.
        this.scope = xh3.b(w20.Q(SupervisorKt.SupervisorJob(null), Dispatchers.getIO()));
        downloadManager.setCancelled(true);
        db7.L(this.scope, null, null, new a41(this, null, 0), 3);
        db7.L(this.scope, null, null, new fh0(this, null, 3), 3);
    }

    public final void resume() {
        this.syncState.setCancelled(true);
        db7.L(this.scope, null, null, new a41(this, null, 1), 3);
    }

    public final void startDownload(long streamId, MediaType streamType, long seriesId, String title, String posterUrl, String imageUrl, String year, String quality) {
        // getClass throws NullPointerException when streamType, title or imageUrl is null, before
        // anything is submitted; posterUrl, year and quality are not checked.
        streamType.getClass();
        title.getClass();
        imageUrl.getClass();
        db7.L(this.scope, null, null, new c41(this, year, quality, streamId, streamType, seriesId, title, posterUrl, imageUrl, null), 3);
    }
}
