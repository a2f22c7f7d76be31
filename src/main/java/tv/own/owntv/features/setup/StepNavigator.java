/*
 * Maps a variant number, fixed when the callback is built, to the setup step it opens in the
 * shared step state. Several numbers share a target, so the mapping is many-to-one.
 */
package tv.own.owntv.features.setup;

import unnamed.ActionHandler;
import kotlin.Unit;
import unnamed.zw3;

public final class StepNavigator implements ActionHandler {

    public final int variant;

    public final zw3 step;

    public StepNavigator(zw3 mutableState, int i) {
        this.variant = i;
        this.step = mutableState;
    }

    @Override
    public final Object invoke() {
        // Example: variants 2 and 10 both show DISCLAIMER, and 3 as well as every number not
        // listed, such as 13 or -1, shows ADD_CONTENT. A new case must avoid a number already
        // bound here, or it will change an existing button's target.
        switch (this.variant) {
            case 0:
            case 1:
                this.step.setValue(Step.ADD_SOURCE_CHOOSER);
                return Unit.INSTANCE;
            case 2:
            case 10:
                this.step.setValue(Step.DISCLAIMER);
                return Unit.INSTANCE;
            case 3:
                this.step.setValue(Step.ADD_CONTENT);
                return Unit.INSTANCE;
            case 4:
                this.step.setValue(Step.IMPORT_BACKUP_REMOTE);
                return Unit.INSTANCE;
            case 5:
                this.step.setValue(Step.IMPORT_BACKUP);
                return Unit.INSTANCE;
            case 6:
                this.step.setValue(Step.EXISTING);
                return Unit.INSTANCE;
            case 7:
                this.step.setValue(Step.SETUP_CHOICE);
                return Unit.INSTANCE;
            case 8:
                this.step.setValue(Step.WELCOME);
                return Unit.INSTANCE;
            case 9:
                this.step.setValue(Step.CREATE_PROFILE);
                return Unit.INSTANCE;
            case 11:
                this.step.setValue(Step.ADD_SOURCE_REMOTE);
                return Unit.INSTANCE;
            case 12:
                this.step.setValue(Step.ADD_SOURCE);
                return Unit.INSTANCE;
            default:
                this.step.setValue(Step.ADD_CONTENT);
                return Unit.INSTANCE;
        }
    }
}
