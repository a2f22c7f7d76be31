// Stand-in name for kotlinx.coroutines.JobNode (R8-renamed; the node a Job keeps for each
// invokeOnCompletion handler); hands on to kotlinx-coroutines-core: isCancellable = onCancelling,
// onFailure = invoke(cause), so a subclass is a real JobNode that the library's JobSupport runs.
package unnamed;

import kotlinx.coroutines.JobNode;

public abstract class CompletionHandlerNode extends JobNode {
    // JobNode.onCancelling: whether the handler runs as soon as the job starts cancelling.
    public abstract boolean isCancellable();

    // JobNode.invoke(cause): the job completed (cause null) or failed/was cancelled (cause set).
    public abstract void onFailure(Throwable cause);

    @Override
    public final boolean getOnCancelling() {
        return isCancellable();
    }

    @Override
    public final void invoke(Throwable cause) {
        onFailure(cause);
    }
}
