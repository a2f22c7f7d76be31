/*
 * Writes one fixed enum value, picked by index, into a shared state and returns Unit. Most indices
 * write a NONE, while a few write a named dialog or choose an add mode. No branch reads the state
 * first, so repeating the call just writes the same value again.
 */
package tv.own.owntv.features.settings;

import kotlin.Unit;
import unnamed.ActionHandler;
import unnamed.zw3;

public final class DialogResetAction implements ActionHandler {
    public final int index;
    public final zw3 state;

    public DialogResetAction(zw3 mutableState, int i) {
        this.index = i;
        this.state = mutableState;
    }

    @Override
    public final Object b() {
        // Which enum reaches the state depends on the index: ChNavDialog for 0 to 5, AddMode for 6
        // and 7, SubDialog for 11, and Dialog for 8 to 10, 12 to 28 and any other value, including
        // negative ones.
        switch (this.index) {
            case 0:
                this.state.setValue(ChNavDialog.NONE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(ChNavDialog.NONE);
                return Unit.INSTANCE;
            case 2:
                // Index 2 is the only ChNavDialog branch writing something other than NONE; it
                // writes RESET.
                this.state.setValue(ChNavDialog.RESET);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(ChNavDialog.NONE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(ChNavDialog.NONE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(ChNavDialog.NONE);
                return Unit.INSTANCE;
            case 6:
                // Indices 6 and 7 choose between the two AddMode values, REMOTE and MANUAL.
                this.state.setValue(AddMode.REMOTE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(AddMode.MANUAL);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Dialog.NONE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Dialog.NONE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Dialog.NONE);
                return Unit.INSTANCE;
            case 11:
                // Index 11 resets a SubDialog state to NONE; it is the only SubDialog write here.
                this.state.setValue(SubDialog.NONE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Dialog.NONE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Dialog.NONE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Dialog.NONE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Dialog.NONE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Dialog.NONE);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Dialog.NONE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Dialog.NONE);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Dialog.NONE);
                return Unit.INSTANCE;
            case 20:
                // Indices 20 to 23 write a source dialog instead of NONE: 20 gives
                // LIVE_ENGINE_SOURCES, 21 LIVE_LATENCY_SOURCES, 22 LIVE_LATENCY_SOURCE and 23
                // LIVE_PREROLL_SOURCES.
                this.state.setValue(Dialog.LIVE_ENGINE_SOURCES);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Dialog.LIVE_LATENCY_SOURCES);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Dialog.LIVE_LATENCY_SOURCE);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(Dialog.LIVE_PREROLL_SOURCES);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Dialog.NONE);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(Dialog.NONE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(Dialog.NONE);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(Dialog.NONE);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(Dialog.NONE);
                return Unit.INSTANCE;
            default:
                // Any index above 28 and any negative one lands here and writes Dialog.NONE, as
                // indices 24 to 28 do.
                this.state.setValue(Dialog.NONE);
                return Unit.INSTANCE;
        }
    }
}
