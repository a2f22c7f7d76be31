// Stand-in name for an R8-merged compose-ui lambda class (PlacementLambda; case 24 = the placement
// block of ZIndexNode.measure: placeable.place(0, 0, zIndex) with the node's current zIndex, read
// from its public zIndex field); hands on to the real PlacementScope. Only that case is filled.
package unnamed;

import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlacementLambda implements Function1<Placeable.PlacementScope, Unit> {
    public final int id;
    public final Object placeable;
    public final Object node;

    public PlacementLambda(int id, Object placeable, Object node) {
        this.id = id;
        this.placeable = placeable;
        this.node = node;
    }

    @Override
    public Unit invoke(Placeable.PlacementScope scope) {
        if (id == 24) {
            float zIndex;
            try {
                zIndex = node.getClass().getField("zIndex").getFloat(node);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            scope.place(((ui4) placeable).placeable, 0, 0, zIndex);
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("PlacementLambda case " + id + " is not filled");
    }
}
