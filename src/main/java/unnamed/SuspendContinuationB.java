/*
 * Resumption frame for ReloadSource.reload that saves the resumed value, sets label's top bit and
 * calls reload again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuationB extends Continuation2 {
    public Object result;
    public int label;
    public final ReloadSource owner;

    @Override
    public final Object v(Object o) {
        int i = this.label;
        this.result = o;
        this.label = i | Integer.MIN_VALUE;
        return this.owner.reload(this);
    }

    public SuspendContinuationB(ReloadSource reloadSource, Continuation continuation) {
        super(continuation);
        this.owner = reloadSource;
    }
}
