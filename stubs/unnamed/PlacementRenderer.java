// Stand-in name for an R8-merged compose lambda class (PlacementRenderer; case 0 = the placement
// block of AnimatedEnterExitMeasurePolicy.measure: each placeable.place(0, 0)); hands on to the real
// PlacementScope. Only that case is filled.
package unnamed;

import androidx.compose.ui.layout.Placeable;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlacementRenderer implements Function1<Placeable.PlacementScope, Unit> {
    public final int id;
    public final Object value;

    public PlacementRenderer(int id, Object value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public Unit invoke(Placeable.PlacementScope scope) {
        if (id == 0) {
            List<?> placeables = (List<?>) value;
            for (int i = 0; i < placeables.size(); i++) {
                scope.place(((ui4) placeables.get(i)).placeable, 0, 0, 0f);
            }
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("PlacementRenderer case " + id + " is not filled");
    }
}
