/*
 * Carries the locals of a suspended HomeViewModel.resume call across suspension: the scope, the
 * flow, the last result and label.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

public final class ResumeCallContinuation extends Continuation2 {
    public CoroutineScope scope;
    public CoroutineFlow flow;
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public ResumeCallContinuation(HomeViewModel homeViewModel, Continuation continuation) {
        super(continuation);
        this.owner = homeViewModel;
    }

    // Stores the result, flags the continuation as resumed and re-enters the suspending call.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is OR'ed in as the resumed marker, which leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
