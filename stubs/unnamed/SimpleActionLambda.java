// Plain stand-in (R8-merged fixed lambda; kind 7 only): the secondary accessibility action of
// ActionLambda2 kind 20, which no file constructs. It does nothing and reports the action as not
// handled (false).
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SimpleActionLambda implements Function0<Boolean> {
    public final int kind;

    public SimpleActionLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Boolean invoke() {
        return Boolean.FALSE;
    }
}
