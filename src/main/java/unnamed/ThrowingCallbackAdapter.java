/*
 * Completion handler that passes the failure cause to callback and declares itself not
 * cancellable.
 */
package unnamed;

public final class ThrowingCallbackAdapter extends CompletionHandlerNode {

    public final CoroutineResumer callback;

    public ThrowingCallbackAdapter(CoroutineResumer coroutineResumer0) {
        this.callback = coroutineResumer0;
    }

    @Override  // unnamed.CompletionHandlerNode
    public final boolean isCancellable() {
        return false;
    }

    @Override  // unnamed.CompletionHandlerNode
    public final void onFailure(Throwable throwable0) {
        // Anything the callback throws propagates out of onFailure.
        this.callback.invoke(throwable0);
    }
}
