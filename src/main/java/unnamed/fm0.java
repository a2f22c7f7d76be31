package unnamed;

import kotlin.coroutines.Continuation;
import tv.own.owntv.player.HudDialog;

/**
 * LaunchedEffect blocks (R8-merged) of ComposeUiHelper.PlayerHud:
 * kind 14 (keyed on the open popover): opening a popover drops pending channel digits;
 * kind 13 (keyed on the controls being shown and the player): when the controls hide, the
 * player's own overlay and info are dismissed with them.
 * Their plainest form; other kinds are shown by no file.
 */
public final class fm0 extends HudEffect {
    public final Object first;
    public final zw3 state;
    public final int kind;

    public fm0(Object first, zw3 state, Continuation continuation, int kind) {
        super(continuation);
        this.first = first;
        this.state = state;
        this.kind = kind;
    }

    @Override
    protected HudEffect fresh(Continuation continuation) {
        return new fm0(first, state, continuation, kind);
    }

    @Override
    protected long start() {
        switch (kind) {
            case 14:
                if (state.getValue() != HudDialog.NONE) {
                    ((ActionHandler) first).invoke();
                }
                break;
            case 13:
                if (!Boolean.TRUE.equals(state.getValue())) {
                    ((PlayerController) first).dismissOverlay();
                }
                break;
            default:
                throw new IllegalStateException("fm0 kind " + kind + " is not filled");
        }
        return -1L;
    }
}
