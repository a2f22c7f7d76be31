// Stand-in name for an R8-merged compose-ui lambda class (n04; case 19 = the empty placement block
// of LayoutNode's root measure policy, `layout(w, h) {}`): places nothing. Only the case that the
// files construct is filled; any other id fails.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class n04 implements Function1<Object, Object> {
    public final int id;

    public n04(int id) {
        this.id = id;
    }

    @Override
    public Object invoke(Object scope) {
        if (id == 19) {
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("n04 case " + id + " is not filled");
    }
}
