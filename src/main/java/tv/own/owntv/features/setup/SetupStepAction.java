/*
 * Moves setup between steps by writing Step values into two fields chosen at construction. Variant
 * 0 copies firstState's step into secondState. Variant 1 sets ADD_CONTENT and
 * IMPORT_BACKUP_CHOOSER, and any other variant sets SETUP_CHOICE and IMPORT_BACKUP_CHOOSER.
 */
package tv.own.owntv.features.setup;

import unnamed.ActionHandler;
import kotlin.Unit;
import unnamed.zw3;

public final class SetupStepAction implements ActionHandler {
    // Selects which action body runs.
    public final int variant;
    public final zw3 firstState;
    public final zw3 secondState;

    public SetupStepAction(zw3 firstState, zw3 secondState, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {

        zw3 secondState;
        zw3 firstState;

        if (variant == 0) {
            secondState = this.secondState;
            firstState = this.firstState;
            // The cast throws ClassCastException when firstState holds a non-Step value; a null is
            // copied through as is.
            secondState.setValue((Step) firstState.getValue());
        } else if (variant == 1) {
            secondState = this.secondState;
            firstState = this.firstState;
            // Variants other than 0 both write firstState before secondState and differ only in
            // the step put into firstState.
            firstState.setValue(Step.ADD_CONTENT);
            secondState.setValue(Step.IMPORT_BACKUP_CHOOSER);
        } else {
            secondState = this.secondState;
            firstState = this.firstState;
            firstState.setValue(Step.SETUP_CHOICE);
            secondState.setValue(Step.IMPORT_BACKUP_CHOOSER);
        }
        return Unit.INSTANCE;
    }
}
