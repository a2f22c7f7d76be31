package unnamed;

import kotlin.coroutines.Continuation;

/**
 * LaunchedEffect blocks (R8-merged) of ComposeUiHelper.PlayerHud keyed on a counter:
 * kind 0, the channel keys' counter: after a channel up/down the flag that shows the channel
 * change is raised for 1.5 s;
 * kind 1, the toast counter: a toast message stays for 2.5 s, then is cleared.
 * Their plainest form; other kinds are shown by no file.
 */
public final class np4 extends HudEffect {
    public final xf4 counter;
    public final zw3 state;
    public final int kind;

    public np4(xf4 counter, zw3 state, Continuation continuation, int kind) {
        super(continuation);
        this.counter = counter;
        this.state = state;
        this.kind = kind;
    }

    @Override
    protected HudEffect fresh(Continuation continuation) {
        return new np4(counter, state, continuation, kind);
    }

    @Override
    protected long start() {
        switch (kind) {
            case 0:
                if (counter.h() == 0) {
                    return -1L;
                }
                state.setValue(Boolean.TRUE);
                return 1500L;
            case 1:
                return state.getValue() == null ? -1L : 2500L;
            default:
                throw new IllegalStateException("np4 kind " + kind + " is not filled");
        }
    }

    @Override
    protected void then() {
        state.setValue(kind == 0 ? Boolean.FALSE : null);
    }
}
