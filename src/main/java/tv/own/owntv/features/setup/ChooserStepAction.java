/*
 * Two setup-screen callbacks that clear the view model's sync state and then open a chooser step.
 * Variant 0 opens ADD_SOURCE_CHOOSER, and any other value opens IMPORT_BACKUP_CHOOSER.
 */
package tv.own.owntv.features.setup;

import unnamed.ActionHandler;
import unnamed.zw3;
import unnamed.SetupViewModel;
import kotlin.Unit;

public final class ChooserStepAction implements ActionHandler {

    public final int variant;

    public final SetupViewModel controller;
    public final zw3 st;

    public ChooserStepAction(SetupViewModel syncController, zw3 mutableState, int i) {
        this.variant = i;
        this.controller = syncController;
        this.st = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The reset runs before the step change, so the chooser step is only shown after
                // sync.reset() has completed.
                this.controller.sync.reset();
                this.st.setValue(Step.ADD_SOURCE_CHOOSER);
                return Unit.INSTANCE;
            default:
                this.controller.sync.reset();
                this.st.setValue(Step.IMPORT_BACKUP_CHOOSER);
                return Unit.INSTANCE;
        }
    }
}
