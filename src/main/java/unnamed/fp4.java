package unnamed;

import kotlin.Unit;
import tv.own.owntv.player.HudDialog;

/**
 * Dismiss action (R8-merged) of ComposeUiHelper.PlayerHud's track popovers (kind 0 audio, kind 3
 * subtitles): no popover open.
 */
public final class fp4 implements ActionHandler {
    public final zw3 dialogState;
    public final int kind;

    public fp4(zw3 dialogState, int kind) {
        this.dialogState = dialogState;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 0 && kind != 3) {
            throw new IllegalStateException("fp4 kind " + kind + " is not filled");
        }
        dialogState.setValue(HudDialog.NONE);
        return Unit.INSTANCE;
    }
}
