// Stand-in name for foundation's merged Arrangement lambdas (y3, R8-merged by kind). Only kind 1 is
// filled: spacedBy(space, alignment)'s placement lambda `{ size, layoutDirection ->
// alignment.align(0, size, layoutDirection) }` over a horizontal Alignment (qs or the real one); dh
// calls it with the free space. Hands on to compose-ui's Alignment.Horizontal.
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function2;

public final class y3 implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object alignment;

    public y3(int kind, Object alignment) {
        this.kind = kind;
        this.alignment = alignment;
    }

    @Override
    public Object invoke(Object size, Object layoutDirection) {
        if (kind == 1) {
            // Alignment.Horizontal.align(0, size, layoutDirection)
            return ((Alignment.Horizontal) alignment).align(0, ((Number) size).intValue(), (LayoutDirection) layoutDirection);
        }
        throw new IllegalStateException("y3 kind " + kind + " is not filled");
    }
}
