package tv.own.owntv.features.settings;

import kotlin.Unit;
import unnamed.CoroutineResumer;
import unnamed.zw3;

/** The manual-add row command: switch the add mode to the
 * manual form. */
public final class SetAddModeAction implements CoroutineResumer {
    public final zw3 modeState;

    public SetAddModeAction(zw3 modeState) {
        this.modeState = modeState;
    }

    @Override
    public final Object a(Object it) {
        {
            modeState.setValue(AddMode.MANUAL); return Unit.INSTANCE;
        }
    }
}
