// Stand-in name for WorkManager's DelayedWorkTracker (R8-renamed; its members are package-private
// in work-runtime): the log tag and the scheduler that runs delayed work when it falls due.
package unnamed;

import androidx.work.Logger;
import androidx.work.impl.Scheduler;

public final class DelayedWorkRunner {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    public final Scheduler scheduler;

    public DelayedWorkRunner(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
