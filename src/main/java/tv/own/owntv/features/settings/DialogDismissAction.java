/*
 * Gives a settings screen a no-argument callback that closes whatever dialog is open by writing
 * Dialog.NONE into the shared zw3 dialog state. The variant number does not change the behaviour.
 */
package tv.own.owntv.features.settings;

import unnamed.ActionHandler;
import kotlin.Unit;
import unnamed.zw3;

public final class DialogDismissAction implements ActionHandler {

    public final int variant;

    public final zw3 dialog;

    public DialogDismissAction(zw3 mutableState, int i) {
        this.variant = i;
        this.dialog = mutableState;
    }

    @Override
    public final Object invoke() {
        // Every variant, including numbers outside 0 to 5, ends the same way, so a caller may pass
        // any int.
        switch (this.variant) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                this.dialog.setValue(Dialog.NONE);
                return Unit.INSTANCE;
            default:
                this.dialog.setValue(Dialog.NONE);
                return Unit.INSTANCE;
        }
    }
}
