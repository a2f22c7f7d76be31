/*
 * A TaskScope that takes its taskContext from upstream. collectInto hands the collector, this
 * scope, the shared pending reference and a launch block to a CollectOperation run by
 * Coroutines.execute.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference

class ViewFlowCollector(
    private val view: View,
    private val dispatcher: CoroutineScopeHolder,
    private val upstream: TaskScope,
) : TaskScope {

    /**
     * Starts as null and is passed to every CollectOperation this instance starts.
     */
    private val pendingRef: AtomicReference<Any?>

    override val taskContext: TaskContext
        get() = upstream.taskContext

    init {
        pendingRef = AtomicReference(null)
    }

    // Runs the collecting operation; it never completes normally
    suspend fun collectInto(collector: ValueCollector): Nothing {
        Coroutines.execute(
            CollectOperation(
                CollectSource(0, collector, this),
                pendingRef,
                LaunchBlock(this, null, 3),
                null,
                10,
            ),
        )
    }
}
