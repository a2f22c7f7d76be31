package unnamed;

import kotlin.coroutines.Continuation;

/**
 * LaunchedEffect block (R8-merged, kind 9) of ComposeUiHelper.PlayerHud, keyed on the next title
 * and whether a next item exists: a new next item may be offered again, so the viewer's earlier
 * dismissal of the next-episode prompt is cleared. Its plainest form; other kinds are shown by no
 * file.
 */
public final class cp extends HudEffect {
    public final zw3 dismissed;
    public final int kind;

    public cp(zw3 dismissed, Continuation continuation, int kind) {
        super(continuation);
        this.dismissed = dismissed;
        this.kind = kind;
    }

    @Override
    protected HudEffect fresh(Continuation continuation) {
        return new cp(dismissed, continuation, kind);
    }

    @Override
    protected long start() {
        if (kind != 9) {
            throw new IllegalStateException("cp kind " + kind + " is not filled");
        }
        dismissed.setValue(Boolean.FALSE);
        return -1L;
    }
}
