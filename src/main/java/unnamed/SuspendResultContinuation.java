/*
 * Continuation that stores the resumed value in result, sets the top bit of stateFlags and then
 * re-enters PlayerViewModel.runSuspending with itself, so that call can read both.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendResultContinuation extends Continuation2 {
    public Object result;
    public final PlayerViewModel viewModel;
    public int stateFlags;

    public SuspendResultContinuation(PlayerViewModel playerViewModel, Continuation continuation2) {
        super(continuation2);
        this.viewModel = playerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= 0x80000000;
        return this.viewModel.runSuspending(this);
    }
}
