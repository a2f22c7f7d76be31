package unnamed;

import kotlin.coroutines.Continuation;

/**
 * LaunchedEffect block (R8-merged, kind 1) of ComposeUiHelper.PlayerHud, keyed on whether a prompt
 * or popover blocks the overlay: while one does, the controls are hidden behind it, and they come
 * back when it closes (then the auto-hide runs again). Its plainest form; other kinds are shown by
 * no file.
 */
public final class lf4 extends HudEffect {
    public final boolean blocking;
    public final zw3 controlsShown;
    public final int kind;

    public lf4(boolean blocking, zw3 controlsShown, Continuation continuation, int kind) {
        super(continuation);
        this.blocking = blocking;
        this.controlsShown = controlsShown;
        this.kind = kind;
    }

    @Override
    protected HudEffect fresh(Continuation continuation) {
        return new lf4(blocking, controlsShown, continuation, kind);
    }

    @Override
    protected long start() {
        if (kind != 1) {
            throw new IllegalStateException("lf4 kind " + kind + " is not filled");
        }
        controlsShown.setValue(!blocking);
        return -1L;
    }
}
