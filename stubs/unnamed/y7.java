// Stand-in name for an R8-merged compose-ui lambda class (y7; case 4 = the placement block of
// LayoutNode's root measure policy for one child: placeable.placeRelativeWithLayer(0, 0)); hands on
// to the real PlacementScope. Only the case that the files construct is filled.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class y7 implements Function1<Object, Object> {
    public final Object value;
    public final int id;

    public y7(Object value, int id) {
        this.value = value;
        this.id = id;
    }

    @Override
    public Object invoke(Object scope) {
        if (id == 4) {
            UiPacking.placeRelativeWithLayer((ti4) scope, (ui4) value, 0, 0);
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("y7 case " + id + " is not filled");
    }
}
