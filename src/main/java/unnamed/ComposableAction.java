package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import tv.own.owntv.features.shell.components.ShellComponents;

/**
 * Content lambda (R8-merged, kind = which dialog) of the More screen's two info dialogs, handed to
 * ComposeUiHelper.Dialog: 1 the playback error log, 2 About. {@code flag} is the dialog's open
 * flag; the dialog's OK button sets it back to false (StateAction 21 / 24, as the Dialog's own
 * dismiss does).
 */
public final class ComposableAction implements SuspendFunction2 {
    public final zw3 flag;
    public final int kind;

    public ComposableAction(zw3 flag, int kind) {
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final Object o(Object composerArg, Object changedArg) {
        ty1 composer = ty1.of(composerArg);
        int changed = ((Integer) changedArg).intValue();
        if (composer.R(changed & 1, (changed & 3) != 2)) {
            Object close = composer.O();
            if (close == Composer.Companion.getEmpty()) {
                close = new StateAction(this.flag, this.kind == 1 ? 21 : 24);
                composer.j0(close);
            }
            if (this.kind == 1) {
                ShellComponents.showPlaybackErrorDialog((ActionHandler) close, composer, 6);
            } else {
                ShellComponents.AboutDialog((ActionHandler) close, composer, 6);
            }
        } else {
            composer.U();
        }
        return Unit.INSTANCE;
    }
}
