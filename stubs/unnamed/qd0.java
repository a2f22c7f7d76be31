// Plain stand-in (R8-merged lambda; identity not settled): ComposeUiHelper.wrapFlow's block (kind 11)
// handed to xh3.v (Modifier.semantics). No file shows which property it sets, so it sets none.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class qd0 implements Function1<Object, Unit> {
    public final int kind;

    public qd0(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object receiver) {
        return Unit.INSTANCE;
    }
}
