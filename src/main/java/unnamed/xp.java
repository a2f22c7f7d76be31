package unnamed;

import kotlin.Unit;
import tv.own.owntv.player.HudDialog;

/**
 * Action (R8-merged) of ComposeUiHelper.PlayerHud's subtitle popover: kind 7 search subtitles, kind
 * 8 load a local subtitle file. The popover closes, then the caller's callback runs.
 */
public final class xp implements ActionHandler {
    public final ActionHandler callback;
    public final zw3 dialogState;
    public final int kind;

    public xp(ActionHandler callback, zw3 dialogState, int kind) {
        this.callback = callback;
        this.dialogState = dialogState;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 7 && kind != 8) {
            throw new IllegalStateException("xp kind " + kind + " is not filled");
        }
        dialogState.setValue(HudDialog.NONE);
        callback.invoke();
        return Unit.INSTANCE;
    }
}
