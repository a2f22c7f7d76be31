/*
 * Measures the child with the incoming constraints, reports its width and height unchanged with no
 * alignment lines, and places it through PlacementLambda together with this node, which carries
 * the zIndex.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

public final class ZIndexModifier extends hp3 implements InputProcessor {
    public float zIndex;

    @Override
    public final String toString() {
        return "ZIndexModifier(zIndex=" + this.zIndex + ')';
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, fi3 measurable, long constraints) {
        ui4 placeable = measurable.measure(constraints);
        return scope.layout(placeable.width, placeable.height, EmptyMap.INSTANCE, new PlacementLambda(24, placeable, this));
    }
}
