package unnamed;

import kotlin.Unit;
import tv.own.owntv.player.HudDialog;

/**
 * Action (R8-merged, kind 2) of ComposeUiHelper.PlayerHud's subtitle popover: subtitles off, then the
 * popover closes. Other kinds are shown by no file.
 */
public final class hp4 implements ActionHandler {
    public final PlayerController player;
    public final zw3 dialogState;
    public final int kind;

    public hp4(PlayerController player, zw3 dialogState, int kind) {
        this.player = player;
        this.dialogState = dialogState;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 2) {
            throw new IllegalStateException("hp4 kind " + kind + " is not filled");
        }
        player.disableSubtitles();
        dialogState.setValue(HudDialog.NONE);
        return Unit.INSTANCE;
    }
}
