/*
 * Calls reset on the SetupViewModel's steps and then copies the Step held in stepState into
 * nextStepState. The copy happens after the reset, and the handler returns Unit. Each variant does
 * this, and variant 1 first cancels the view model's pending job and clears that field.
 */
package tv.own.owntv.features.setup;

import kotlinx.coroutines.Job;
import unnamed.ActionHandler;
import unnamed.zw3;
import unnamed.SetupViewModel;
import unnamed.g66;
import kotlin.Unit;

public final class FinishStepAction implements ActionHandler {
    // Selects which action body runs.
    public final int variant;
    public final SetupViewModel viewModel;
    public final zw3 stepState;
    public final zw3 nextStepState;

    public FinishStepAction(SetupViewModel viewModel, zw3 stepState, zw3 nextStepState, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.stepState = stepState;
        this.nextStepState = nextStepState;
    }

    @Override
    public final Object invoke() {

        zw3 nextState;

        // Variant 0 and every value other than 1 run the same body; only variant 1 adds the job
        // handling.
        if (variant == 0) {
            nextState = this.nextStepState;
            g66 currentState = this.stepState;
            SetupViewModel viewModel = this.viewModel;
            viewModel.steps.reset();
            // The cast needs stepState to hold a Step or null; any other value throws
            // ClassCastException after steps.reset() has already run.
            nextState.setValue((Step) currentState.getValue());
        } else if (variant == 1) {
            nextState = this.nextStepState;
            g66 currentState = this.stepState;
            SetupViewModel viewModel = this.viewModel;
            Job pendingJob = viewModel.pendingJob;
            // A pending job is cancelled only when present, and the field is set to null in every
            // case, so a later call finds no job to cancel.
            if (pendingJob != null) {
                pendingJob.cancel(null);
            }
            viewModel.pendingJob = null;
            viewModel.steps.reset();
            nextState.setValue((Step) currentState.getValue());
        } else {
            nextState = this.nextStepState;
            g66 currentState = this.stepState;
            SetupViewModel viewModel = this.viewModel;
            viewModel.steps.reset();
            nextState.setValue((Step) currentState.getValue());
        }
        return Unit.INSTANCE;
    }
}
