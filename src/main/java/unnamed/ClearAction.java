package unnamed;

import kotlin.Unit;

/**
 * The history clear confirmation's flag (R8-merged kinds): 14, the clear button, opens the confirm
 * dialog; 15, the dialog's dismiss, closes it.
 */
public final class ClearAction implements ActionHandler {
    public final zw3 confirm;
    public final int kind;

    public ClearAction(zw3 confirm, int kind) {
        this.confirm = confirm;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        this.confirm.setValue(this.kind == 14 ? Boolean.TRUE : Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
