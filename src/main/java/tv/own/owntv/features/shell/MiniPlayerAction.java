/*
 * Switches the player mode to MINI. It runs the navigator handler, sets modeState to MINI, passes
 * flagState and true to ShellStates.setFlag, then calls as1.a on payload.
 */
package tv.own.owntv.features.shell;

import unnamed.ActionHandler;
import unnamed.as1;
import kotlin.Unit;
import unnamed.zw3;

public final class MiniPlayerAction implements ActionHandler {
    public final ActionHandler navigator;
    public final zw3 modeState;
    public final zw3 flagState;
    public final as1 payload;

    public MiniPlayerAction(ActionHandler navigator, zw3 modeState, zw3 flagState, as1 payload) {
        this.navigator = navigator;
        this.modeState = modeState;
        this.flagState = flagState;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        final as1 payload = this.payload;
        // The navigator runs first, so if it throws, the mode and flag are left unchanged.
        navigator.invoke();
        modeState.setValue(PlayerMode.MINI);
        ShellStates.setFlag(flagState, true);
        {
            try {
                // Anything thrown by as1.a is caught and dropped after the mode and flag are
                // already set.
                as1.a(payload);
            } catch (Throwable th) {
            }
            return Unit.INSTANCE;
        }
    }
}
