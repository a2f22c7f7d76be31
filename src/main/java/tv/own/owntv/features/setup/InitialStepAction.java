/*
 * Supplies the initial setup step as a new mutable state: MADAR when isMadar is true, otherwise
 * CREATE_PROFILE.
 */
package tv.own.owntv.features.setup;

import unnamed.ActionHandler;
import unnamed.SnapshotStates;

public final class InitialStepAction implements ActionHandler {

    public final boolean isMadar;

    public InitialStepAction(boolean isMadar) {
        this.isMadar = isMadar;
    }

    @Override
    public final Object invoke() {
        return SnapshotStates.mutableStateOf(isMadar ? Step.MADAR : Step.CREATE_PROFILE);
    }
}
