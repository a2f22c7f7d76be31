package unnamed;

import kotlin.Unit;

/**
 * Restart lambda (R8-merged, kind) of ComposeUiHelper.ViewModelScreen (kind 2; the other kinds are shown by no file): runs it again with the same arguments when its scope recomposes.
 */
public final class nn0 implements SuspendFunction2 {
    public final ActionHandler source;
    public final int changed;
    public final int kind;

    public nn0(ActionHandler source, int changed, int kind) {
        this.source = source;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object o(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        if (this.kind != 2) {
            throw new IllegalStateException("nn0 kind " + this.kind + " is not filled");
        }
        ComposeUiHelper.ViewModelScreen(this.source, ty1.of(composer), lh3.e0(this.changed | 1));
        return Unit.INSTANCE;
    }
}
