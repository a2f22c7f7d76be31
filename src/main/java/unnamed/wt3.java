package unnamed;

import kotlin.coroutines.Continuation;

/**
 * LaunchedEffect block (R8-merged, kind 1) of ComposeUiHelper.PlayerHud, keyed on the caller's
 * controls request: when the caller asks for the controls, pending channel digits are dropped.
 * Its plainest form; other kinds are shown by no file.
 */
public final class wt3 extends HudEffect {
    public final boolean requested;
    public final ActionHandler resetDigits;
    public final int kind;

    public wt3(boolean requested, ActionHandler resetDigits, Continuation continuation, int kind) {
        super(continuation);
        this.requested = requested;
        this.resetDigits = resetDigits;
        this.kind = kind;
    }

    @Override
    protected HudEffect fresh(Continuation continuation) {
        return new wt3(requested, resetDigits, continuation, kind);
    }

    @Override
    protected long start() {
        if (kind != 1) {
            throw new IllegalStateException("wt3 kind " + kind + " is not filled");
        }
        if (requested) {
            resetDigits.invoke();
        }
        return -1L;
    }
}
