package tv.own.owntv.features.settings;

import kotlin.Unit;
import unnamed.ActionHandler;
import unnamed.zw3;

/**
 * Dialog reset runs: parameterless actions that set a flag state and a
 * dialog enum state to fixed values. [step] selects which action.
 */
public final class ResetDialogTask implements ActionHandler {
    public final int step;
    public final zw3 flagState;
    public final zw3 dialogState;

    public ResetDialogTask(zw3 flagState, zw3 dialogState, int step) {
        this.step = step;
        this.flagState = flagState;
        this.dialogState = dialogState;
    }

    /**
     * Every step except 1 clears the flag to null. Step 1 sets it to false and opens CAPTURE
     * instead of closing the dialog.
     */
    @Override
    public final Object b() { switch (step) {
        // Steps 0 and 1 write ChNavDialog values. Every other step writes Dialog.NONE to the same
        // state.
        case 0: { flagState.setValue(null); dialogState.setValue(ChNavDialog.NONE); return Unit.INSTANCE; }
        case 1: { flagState.setValue(Boolean.FALSE); dialogState.setValue(ChNavDialog.CAPTURE); return Unit.INSTANCE; }
        case 2: { flagState.setValue(null); dialogState.setValue(Dialog.NONE); return Unit.INSTANCE; }
        case 3: { flagState.setValue(null); dialogState.setValue(Dialog.NONE); return Unit.INSTANCE; }
        // Steps 2, 3 and any other unmatched step all do the same thing.
        default: { flagState.setValue(null); dialogState.setValue(Dialog.NONE); return Unit.INSTANCE; }
    } }
}
