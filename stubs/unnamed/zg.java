// Stand-in name for a merged R8 class; here only its Compose part: the lambda class `new zg(0)`,
// Arrangement.spacedBy's default alignment ({ size, layoutDirection -> Alignment.Start.align(0, size, layoutDirection) }),
// which hands on to compose-ui's Alignment.Start.
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function2;

public final class zg implements Function2<Object, Object, Object> {
    public final int id;

    // the lambda with id 0: Arrangement.spacedBy$1 (Alignment.Start for the free space)
    public zg(int id) {
        this.id = id;
    }

    @Override
    public Object invoke(Object size, Object layoutDirection) {
        return Alignment.Companion.getStart().align(0, ((Number) size).intValue(), (LayoutDirection) layoutDirection);
    }
}
