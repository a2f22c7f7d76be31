package unnamed;

import kotlin.Unit;

/**
 * Back handler (R8-merged, kind 10) of ComposeUiHelper.PlayerHud while channel digits are pending:
 * the typed digits and the tune message are cleared. Other kinds are shown by no file.
 */
public final class bk implements ActionHandler {
    public final zw3 digits;
    public final zw3 tuneMessage;
    public final int kind;

    public bk(zw3 digits, zw3 tuneMessage, int kind) {
        this.digits = digits;
        this.tuneMessage = tuneMessage;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 10) {
            throw new IllegalStateException("bk kind " + kind + " is not filled");
        }
        digits.setValue("");
        tuneMessage.setValue(null);
        return Unit.INSTANCE;
    }
}
