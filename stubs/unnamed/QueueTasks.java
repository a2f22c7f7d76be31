// Stand-in name for OkHttp's TaskQueue.execute$default (R8 outline; the cancelable argument is
// always left to its default): hands on to the real TaskQueue.execute.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.internal.concurrent.TaskQueue;

public final class QueueTasks {
    private QueueTasks() {
    }

    /** TaskQueue.execute(name, delayNanos, cancelable, block); mask bit 1 leaves delayNanos, bit 2 cancelable at their defaults (0, true). */
    public static void schedule(TaskQueue queue, String name, long delayNanos, Function0<Unit> block, int mask) {
        queue.execute(name, (mask & 2) != 0 ? 0L : delayNanos, true, block);
    }
}
