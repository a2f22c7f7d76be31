/*
 * Replays one of two stored calls when invoked: the stored width and weight are passed, with the
 * first invoke argument as composer, to either a setup row or a shell status text. The second
 * argument is ignored and Unit is returned.
 */
package unnamed;

import kotlin.Unit;

import tv.own.owntv.features.setup.SetupComponents;
import tv.own.owntv.features.shell.components.ShellComponents;

public final class ActionLambda implements SuspendFunction2 {
    public final int kind;
    public final String $width;
    public final boolean $weight;

    // The first argument is not used.
    public ActionLambda(int ignored, int kind, String width, boolean weight) {
        this.kind = kind;
        this.$width = width;
        this.$weight = weight;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        ty1 composer = (ty1) obj;
        // Only kind 0 reaches setupRow, with adjustFlags(7); every other kind goes to
        // showStatusText with adjustFlags(1).
        switch (this.kind) {
            case 0:
                SetupComponents.setupRow(this.$width, this.$weight, composer, RecomposeFlags.adjustFlags(7));
                return unit;
            default:
                ShellComponents.showStatusText(this.$width, this.$weight, composer, RecomposeFlags.adjustFlags(1));
                return unit;
        }
    }
}
