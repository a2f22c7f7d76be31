// Plain stand-in (not real work): a library class of TaskRunner kind 1 (a state snapshot bound to its
// owner and layout) whose real class is not identified; it carries only the members TaskRunner uses.
package unnamed;

/** A view of a state snapshot under a layout spec. */
public final class SnapshotView {
    public final LayoutSpec spec;
    public final StateSnapshot snapshot;

    public SnapshotView(LayoutSpec spec, StateSnapshot snapshot) {
        this.spec = spec;
        this.snapshot = snapshot;
    }
}
