// Stand-in name for foundation-layout's restart lambda of Box(modifier) (BoxKt$Box$2, R8-merged
// lambda class; kind 0 is the only kind the files make): when the scope recomposes, it runs the
// library's Box(modifier) (the one that wu.a copies) with the saved modifier and changed | 1.
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class uu implements Function2<Object, Object, Object> {
    public final int changed;
    public final int kind;
    public final ip3 modifier;

    public uu(int changed, int kind, ip3 modifier) {
        this.changed = changed;
        this.kind = kind;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        BoxKt.Box(modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
