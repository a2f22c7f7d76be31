/*
 * Saved state of a suspended KoinCore.load call; resuming stores the result in L$0, flags label
 * and calls load again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FetchContinuation2 extends Continuation2 {
    public PendingFetch L$1;
    public Object L$0;
    public int label;
    public final KoinCore repo;

    public FetchContinuation2(KoinCore koinCore, Continuation completion) {
        super(completion);
        this.repo = koinCore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // Marks the call as resumed before re-entering the owner.
        this.label |= 0x80000000;
        return this.repo.load(this);
    }
}
