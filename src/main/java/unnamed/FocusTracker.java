/*
 * Batches focus invalidation for a compose host: scheduleInvalidate puts one invalidateNodes
 * callback on the host's pending callback list and records that it did so.
 */
package unnamed;

public final class FocusTracker {
    public final OpenHashSet dirtyNodes;
    public final ComposeOwnerView host;
    public boolean invalidated;
    public final FocusOwner listener;
    public final OpenHashSet pendingNodes;

    public FocusTracker(FocusOwner listener, ComposeOwnerView host) {
        this.listener = listener;
        this.host = host;
        OpenHashSet openHashSet = OpenHashSets.EMPTY;
        this.dirtyNodes = new OpenHashSet();
        this.pendingNodes = new OpenHashSet();
    }

    public final void scheduleInvalidate() {
        // Once the flag is set, further calls return immediately, so repeated requests queue at
        // most one callback.
        if (this.invalidated) {
            return;
        }
        InvalidateNodesReference listener = new InvalidateNodesReference(0, this, FocusTracker.class, "invalidateNodes", "invalidateNodes()V", 0, 1);
        CallbackList callbackList = this.host.pendingCallbacks;
        // The indexOf check also skips adding an equal reference already in the list.
        if (callbackList.indexOf(listener) < 0) {
            callbackList.add(listener);
        }
        this.invalidated = true;
    }
}
