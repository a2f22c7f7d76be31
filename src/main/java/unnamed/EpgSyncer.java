package unnamed;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import tv.own.owntv.core.sync.work.EpgSyncWorker;

/**
 * Queues the guide (EPG) sync of a source as background work (Koin singleton, built with the
 * android context).
 */
public final class EpgSyncer {
    public final Context context;

    public EpgSyncer(Context context) {
        this.context = context;
    }

    /**
     * Queues the guide download of a source as unique work "epg-sync-&lt;id&gt;" (needs a network);
     * the policy says what happens to work already queued for the source. The reason goes along
     * for the log; the number of guide channels stored now (0 when none) lets the worker keep a
     * stored guide when a download comes back without channels.
     */
    public void enqueue(long sourceId, String reason, int knownChannelCount, ExistingWorkPolicy policy) {
        Data input = new Data.Builder()
            .putLong(EpgSyncWorker.KEY_SOURCE_ID, sourceId)
            .putString(EpgSyncWorker.KEY_REASON, reason)
            .putInt(EpgSyncWorker.KEY_KNOWN_CHANNELS, knownChannelCount)
            .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(EpgSyncWorker.class)
            .setInputData(input)
            .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .addTag("epg-sync")
            .build();
        WorkManager.getInstance(context).enqueueUniqueWork(EpgSyncWorker.workName(sourceId), policy, request);
    }
}
