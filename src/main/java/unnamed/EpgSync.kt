package unnamed

import android.content.Context
import androidx.work.ExistingWorkPolicy

/**
 * Queues the guide download of a source that was just added or changed: work already queued for
 * the source is replaced, as its settings may have changed.
 */
fun enqueueEpgSync(context: Context, sourceId: Long, reason: String) {
    EpgSyncer(context.applicationContext).enqueue(sourceId, reason, 0, ExistingWorkPolicy.REPLACE)
}
