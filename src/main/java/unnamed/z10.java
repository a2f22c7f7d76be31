package unnamed;

import kotlin.Unit;
import tv.own.owntv.player.HudDialog;

/**
 * Action (R8-merged, kind 2) of ComposeUiHelper.PlayerHud's jump-back popover: the popover closes and
 * the caller jumps to the picked catch-up entry (its index). Other kinds are shown by no file.
 */
public final class z10 implements CoroutineResumer {
    public final CoroutineResumer onJump;
    public final zw3 dialogState;
    public final int kind;

    public z10(CoroutineResumer onJump, zw3 dialogState, int kind) {
        this.onJump = onJump;
        this.dialogState = dialogState;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        if (kind != 2) {
            throw new IllegalStateException("z10 kind " + kind + " is not filled");
        }
        dialogState.setValue(HudDialog.NONE);
        if (onJump != null) {
            onJump.invoke(index);
        }
        return Unit.INSTANCE;
    }
}
