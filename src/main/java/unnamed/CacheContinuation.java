/*
 * Keeps the saved state of a suspended Repository.fetch call; when resumed, it records the result
 * and runs fetch again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CacheContinuation extends Continuation2 {
    public String L$1;
    public CoroutineResumer L$2;
    public int I$0;
    public Object L$0;
    public int label;
    public final Repository this$0;

    public CacheContinuation(Repository repository, Continuation completion) {
        super(completion);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // L$0 holds the resumed value so that fetch can read it on re-entry.
        this.L$0 = obj;
        // Marks the call as resumed before re-entering the owner.
        this.label |= 0x80000000;
        return this.this$0.fetch(null, null, this);
    }
}
