/*
 * Node that recomputes the measured constraints on each layout update. It stores them and calls
 * ColorConv.invalidate only when they differ from the stored ones, so an unchanged result does no
 * invalidation; reset clears the given scope.
 */
package unnamed;

public final class LayoutModifierNode extends Node implements LayoutNode, ObserverNode {
    public LayoutState state;

    @Override
    public final void updateLayout(DrawScope2 drawScope2) {
        LayoutConstraints measuredConstraints = CursorColumns.of(drawScope2).measureConstraints(drawScope2, true);
        if (measuredConstraints.equals(this.state.constraints)) {
            return;
        }
        this.state.constraints = measuredConstraints;
        ColorConv.invalidate(this);
    }

    @Override
    public final void onReset(ResetScope scope) {
        scope.clear();
    }
}
