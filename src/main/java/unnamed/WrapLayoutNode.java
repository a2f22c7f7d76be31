/*
 * Node that measures one child in c(). The child gets constraints whose minimums depend on
 * orientation, and the node's own size is xh3.r applied to the child's l and m with bounds taken
 * from constraints. Placement is handed to WrapContentPlacement together with the node, the size,
 * the child and the scope. Setters let orientation and measurePolicy be replaced on an existing
 * node.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;

public final class WrapLayoutNode extends hp3 implements jp2 {
    public Orientation orientation;
    public SuspendFunction2 measurePolicy;

    public WrapLayoutNode(Orientation orientation, SuspendFunction2 measurePolicy) {
        this.orientation = orientation;
        this.measurePolicy = measurePolicy;
    }

    public final void setMeasurePolicy(SuspendFunction2 measurePolicy) {
        this.measurePolicy = measurePolicy;
    }

    public final void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    @Override
    public final li3 c(mi3 measureScope, fi3 intrinsicMeasurable, long constraints) {
        // For Vertical, minWidth keeps oh0.j(constraints) and minHeight is 0; for Horizontal it is
        // the reverse.
        int minWidth = (this.orientation == Orientation.Vertical) ? oh0.j(constraints) : 0;
        int minHeight = (this.orientation == Orientation.Horizontal) ? oh0.i(constraints) : 0;

        // Measure wrapped
        ui4 placeable = intrinsicMeasurable.y(ph0.a(minWidth, oh0.h(constraints), minHeight, oh0.g(constraints)));
        int width = xh3.r(placeable.l, oh0.j(constraints), oh0.h(constraints));
        int height = xh3.r(placeable.m, oh0.i(constraints), oh0.g(constraints));

        // Output MeasureResult
        WrapContentPlacement measureFn = new WrapContentPlacement(this, width, placeable, height, measureScope);
        // The computed width and height are passed along with ca1.l and the placement callback to
        // the scope's H, which builds the result.
        return measureScope.H(width, height, ca1.l, measureFn);
    }
}
