package unnamed;

/**
 * Modifier node that only keeps the given suspend function as its delegate.
 */
public final class DelegatingNodeWrapper extends KeyEventMapper implements ModifierNode {
    public final SuspendFunction3Base delegate;

    public DelegatingNodeWrapper(SuspendFunction3Base suspendFunction3Base) {
        this.delegate = suspendFunction3Base;
    }
}
