/*
 * Resumption frame that saves the resumed value, sets label's top bit and restarts
 * ImportHelper.start with null arguments and itself. It reports suspension whatever start returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendCoroutine extends Continuation2 {
    public Object result;
    public int label;

    @Override
    public final Object v(Object o) {
        int label = this.label;
        this.result = o;
        this.label = label | Integer.MIN_VALUE;
        ImportHelper.start(null, null, null, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public SuspendCoroutine(Continuation continuation) {
        super(continuation);
    }
}
