package unnamed;

import android.content.Context;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/**
 * The playback error log's clear (ViewActionTask case 22), run on the log's writer thread
 * (PlayerFailureReporter.executor) so that it does not race a pending write: deletes
 * filesDir/playback_errors.json, then releases the caller that waits on latch (at most 2 s).
 * When the task can't be submitted the caller deletes the file itself.
 */
public final class DeleteErrorsTask implements Runnable {
    public final CountDownLatch latch;
    public final Context context;

    public DeleteErrorsTask(CountDownLatch latch, Context context) {
        this.latch = latch;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            new File(context.getFilesDir(), "playback_errors.json").delete();
        } finally {
            latch.countDown();
        }
    }
}
