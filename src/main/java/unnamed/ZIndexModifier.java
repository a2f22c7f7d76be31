package unnamed;

public final class ZIndexModifier extends Node implements InputProcessor {
    public float zIndex;

    @Override
    public final String toString() {
        return "ZIndexModifier(zIndex=" + this.zIndex + ')';
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
        Placeable placeable = measurable.measure(constraints);
        // Size is taken unchanged from the child. The z-index only takes effect when the child is
        // placed.
        return scope.layout(placeable.width, placeable.height, EmptyMap.INSTANCE, new PlacementLambda(24, placeable, this));
    }
}
