package tv.own.owntv.features.setup;

import unnamed.ActionHandler;
import unnamed.MutableState;
import kotlin.Unit;

/**
 * Step setter with three fixed bodies. Variant 0 copies firstState into secondState. Variants 1
 * and the rest open the backup chooser, setting ADD_CONTENT or SETUP_CHOICE.
 */
public final class SetupStepAction implements ActionHandler {
    // Selects which action body runs.
    public final int variant;
    public final MutableState firstState;
    public final MutableState secondState;

    public SetupStepAction(MutableState firstState, MutableState secondState, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {

        MutableState secondState;
        MutableState firstState;

        if (variant == 0) {
            secondState = this.secondState;
            firstState = this.firstState;
            // The cast requires firstState to hold a Step.
            secondState.setValue((Step) firstState.getValue());
        } else if (variant == 1) {
            secondState = this.secondState;
            firstState = this.firstState;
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
