package unnamed;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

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
     * Queues the guide download of a source as unique work "epg-sync-&lt;id&gt;" (needs a network),
     * after the given delay in minutes; the policy says what happens to work already queued for
     * the source. The reason goes along for the log.
     */
    public void enqueue(long sourceId, String reason, int delayMinutes, ExistingWorkPolicy policy) {
        Data input = new Data.Builder()
            .putLong(EpgSyncWorker.KEY_SOURCE_ID, sourceId)
            .putString(EpgSyncWorker.KEY_REASON, reason)
            .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(EpgSyncWorker.class)
            .setInputData(input)
            .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInitialDelay(Math.max(0, delayMinutes), TimeUnit.MINUTES)
            .addTag("epg-sync")
            .build();
        WorkManager.getInstance(context).enqueueUniqueWork(EpgSyncWorker.workName(sourceId), policy, request);
    }
}
