/*
 * Node that computes LayoutBounds through a BoundsFunction and remembers the last non-null result.
 * While attached, it registers itself as the listener of a JobHandle. Attach and detach switch the
 * handle's lifecycle event and listener. resolveConstraints consults the function only while the
 * node is attached, and getSize packs the same resolved bounds into a long.
 */
package unnamed;

public final class CachedStreamResolver extends NodeBase implements BoundsProvider, LazyValueOwner {
    public NodeDelegate delegate;
    public final LazyValue lazyStore;
    public ResolverFactory factory;
    public ResolverState initialState;
    public BoundsFunction source;
    public JobHandle attachment;
    public LayoutBounds cachedResult;

    public CachedStreamResolver(JobHandle updateTimer,
                                ResolverFactory bufferingStrategy,
                                ResolverState player,
                                BoundsFunction sourceFactory) {
        this.attachment = updateTimer;
        this.factory = bufferingStrategy;
        this.initialState = player;
        this.source = sourceFactory;
        // Wraps an IndexedCallback bound to this node; getLazyValue returns whatever this store
        // yields, cast to NodeValue.
        this.lazyStore = LazySupport.lazyOf(new IndexedCallback(16, this));
        // Starts at LayoutBounds.NONE, so a detached node, or a null result before any success,
        // yields NONE.
        this.cachedResult = LayoutBounds.NONE;
    }

    @Override
    public final void onAttached() {
        JobHandle handle = this.attachment;
        handle.events = LifecycleEvent.Attached;
        handle.listener = this;
    }

    @Override
    public final void onDetached() {
        JobHandle handle = this.attachment;
        handle.events = LifecycleEvent.Detached;
        // Clearing the listener means the handle no longer holds a reference to this node after
        // detach.
        handle.listener = null;
    }

    @Override
    public final NodeValue getLazyValue() {
        return (NodeValue) this.lazyStore.getValue();
    }

    @Override
    public final long getSize(LayoutScope scope) {
        return this.resolveConstraints(scope).toPacked();
    }

    @Override
    public final LayoutBounds resolveConstraints(LayoutScope scope) {
        if (!this.isAttached) {
            return this.cachedResult;
        }
        LayoutBounds resolved = (LayoutBounds) this.source.apply(scope);
        // A null result keeps the previous bounds instead of replacing them: bounds B followed by
        // null returns B again.
        if (resolved == null) {
            return this.cachedResult;
        }
        this.cachedResult = resolved;
        return resolved;
    }
}
