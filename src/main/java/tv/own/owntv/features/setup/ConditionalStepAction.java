/*
 * Either moves setup to SETUP_CHOICE or hands control to another handler, depending on a flag
 * fixed at construction.
 */
package tv.own.owntv.features.setup;

import unnamed.ActionHandler;
import kotlin.Unit;
import unnamed.zw3;

public final class ConditionalStepAction implements ActionHandler {
    public final boolean useChoice;
    public final ActionHandler otherAction;
    public final zw3 stepState;

    public ConditionalStepAction(boolean useChoice, ActionHandler otherAction, zw3 stepState) {
        this.useChoice = useChoice;
        this.otherAction = otherAction;
        this.stepState = stepState;
    }

    @Override
    public final Object invoke() {
        {
            // With useChoice true, otherAction never runs; with false, stepState is left untouched
            // and every effect comes from otherAction.
            if (useChoice) {
                stepState.setValue(Step.SETUP_CHOICE);
            } else {
                otherAction.invoke();
            }
            return Unit.INSTANCE;
        }
    }
}
