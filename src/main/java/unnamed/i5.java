package unnamed;

import kotlin.Unit;

/**
 * Restart lambda (R8-merged, kind) of ComposeUiHelper.InfoDialog (kind 3; the other kinds are shown by
 * no file): runs it again with the same arguments when its scope recomposes (its first parameter is
 * the changed word).
 */
public final class i5 implements SuspendFunction2 {
    public final String text;
    public final boolean maintainSize;
    public final ip3 modifier;
    public final ActionHandler source;
    public final int changed;
    public final int kind;

    public i5(String text, boolean maintainSize, ip3 modifier, ActionHandler source, int changed, int kind) {
        this.text = text;
        this.maintainSize = maintainSize;
        this.modifier = modifier;
        this.source = source;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object o(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        if (this.kind != 3) {
            throw new IllegalStateException("i5 kind " + this.kind + " is not filled");
        }
        ComposeUiHelper.InfoDialog(lh3.e0(this.changed | 1), this.source, ty1.of(composer), this.modifier, this.text,
                this.maintainSize);
        return Unit.INSTANCE;
    }
}
