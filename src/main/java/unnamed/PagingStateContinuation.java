/*
 * Suspend-state object for HomeViewModel2.refreshHome: the spilled fields keep that function's
 * locals while it is suspended, and v stores the resume result and calls refreshHome again.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class PagingStateContinuation extends Continuation2 {
    public long spilledLong;
    public int spilledInt;
    public HomeUiState spilledState;
    public HomeData spilledEntry;
    public Object result;
    public int label;
    public final HomeViewModel2 homeRepository;

    public PagingStateContinuation(HomeViewModel2 homeViewModel, Continuation continuation) {
        super(continuation);
        this.homeRepository = homeViewModel;
    }

    @Override
    public final Object v(Object obj) {
        this.result = obj;
        // Bit 31 of label is set before the call goes back into refreshHome with 0L and this same
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.homeRepository.refreshHome(0L, this);
    }
}
