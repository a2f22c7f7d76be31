package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class IdentityContinuation extends Continuation2
{
    public IdentityContinuation(final uj0 completion, final CoroutineContext state) {
        super(completion, state);
    }
    
    @Override
    public final Object resumeWith(final Object o) {
        w20.Z(o);
        return o;
    }
}
