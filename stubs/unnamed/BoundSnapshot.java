// Plain stand-in (not real work): a library class of TaskRunner kind 1 (a state snapshot bound to its
// owner and layout) whose real class is not identified; it carries only the members TaskRunner uses.
package unnamed;

/** A snapshot bound to its owner, with its view. */
public final class BoundSnapshot {
    public final StateOwner owner;
    public final StateSnapshot value;
    public final SnapshotView view;

    public BoundSnapshot(StateOwner owner, StateSnapshot value, SnapshotView view) {
        this.owner = owner;
        this.value = value;
        this.view = view;
    }
}
