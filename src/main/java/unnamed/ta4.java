package unnamed;

import tv.own.owntv.player.HudDialog;

/**
 * State-setting lambda (R8-merged, kind) of ComposeUiHelper.PlayerHud:
 * kind 23, the subtitle popover's style action: switches the open popover to SUB_TIMING (the
 * subtitle timing and style panel, offered only while subtitle tracks exist);
 * kinds 24 to 28, the dismiss of the SUB_TIMING, SPEED, ZOOM, VOLUME and JUMP_BACK popovers: no
 * popover open (NONE);
 * kind 29, the back handler while the controls are shown: hides them.
 * Other kinds are shown by no file.
 */
public final class ta4 implements ActionHandler {
    public final zw3 state;
    public final int kind;

    public ta4(zw3 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 23:
                this.state.setValue(HudDialog.SUB_TIMING);
                break;
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
                this.state.setValue(HudDialog.NONE);
                break;
            case 29:
                this.state.setValue(Boolean.FALSE);
                break;
            default:
                throw new IllegalStateException("ta4 kind " + this.kind + " is not filled");
        }
        return kotlin.Unit.INSTANCE;
    }
}
