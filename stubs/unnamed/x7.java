// Stand-in name for an R8-merged compose-ui lambda class (x7; case 23 = the placement block of
// LayoutNode's root measure policy for several children: each placeable.placeRelativeWithLayer(0, 0));
// hands on to the real PlacementScope. Only the cases that building files construct are filled.
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class x7 implements Function1<Object, Object> {
    public final int id;
    public final Object value;

    public x7(int id, Object value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public Object invoke(Object scope) {
        if (id == 23) {
            List<?> placeables = (List<?>) value;
            for (int i = 0; i < placeables.size(); i++) {
                UiPacking.placeRelativeWithLayer((ti4) scope, (ui4) placeables.get(i), 0, 0);
            }
            return Unit.INSTANCE;
        }
        if (id == 29) {
            // ShadowGraphicsLayerElement's layer block (its createBlock()); the element's
            // fields are read by reflection so that this stub builds without the first-commit class.
            try {
                Class<?> c = value.getClass();
                ShadowLayers.apply((androidx.compose.ui.graphics.GraphicsLayerScope) scope,
                        c.getField("elevation").getFloat(value),
                        (androidx.compose.ui.graphics.Shape) c.getField("shape").get(value),
                        c.getField("clip").getBoolean(value),
                        c.getField("ambientColor").getLong(value),
                        c.getField("spotColor").getLong(value));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("x7 case " + id + " is not filled");
    }
}
