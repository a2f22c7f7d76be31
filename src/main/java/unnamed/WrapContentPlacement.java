package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Placement block of WrapLayoutNode.c (foundation-layout's WrapContentNode): places the wrapped
 * placeable at the offset that the node's alignment callback (IntSize, LayoutDirection) -> IntOffset
 * gives for the space left over.
 */
public final class WrapContentPlacement implements Function1<Object, Object> {
    // The WrapLayoutNode (read by its public measurePolicy field, so that this class builds on its own)
    private final Object node;
    private final int width;
    private final ui4 placeable;
    private final int height;
    private final mi3 measureScope;

    public WrapContentPlacement(Object node, int width, ui4 placeable, int height, mi3 measureScope) {
        this.node = node;
        this.width = width;
        this.placeable = placeable;
        this.height = height;
        this.measureScope = measureScope;
    }

    @Override
    public Object invoke(Object scope) {
        Function2<Object, Object, Object> callback = alignmentCallback();
        Object offset = callback.invoke(
                UiPacking.boxIntSize(this.width - this.placeable.l, this.height - this.placeable.m),
                this.measureScope.getLayoutDirection());
        ti4.h((ti4) scope, this.placeable, UiPacking.packIntOffset(offset));
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    private Function2<Object, Object, Object> alignmentCallback() {
        try {
            return (Function2<Object, Object, Object>) this.node.getClass().getField("measurePolicy").get(this.node);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
