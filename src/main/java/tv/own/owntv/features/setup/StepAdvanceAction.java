/*
 * Resumes the setup flow when a result arrives. Variant 0 expects an ImportResult and returns to
 * ADD_SOURCE, and any other variant expects a Long and moves to ADD_CONTENT.
 */
package tv.own.owntv.features.setup;

import unnamed.CoroutineResumer;
import unnamed.ImportResult;
import kotlin.Unit;
import unnamed.zw3;

public final class StepAdvanceAction implements CoroutineResumer {

    public final int variant;

    public final zw3 step;

    public StepAdvanceAction(zw3 mutableState, int i) {
        this.variant = i;
        this.step = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        zw3 mutableState = this.step;
        switch (i) {
            case 0:
                ((ImportResult) obj).getClass();
                mutableState.setValue(Step.ADD_SOURCE);
                return unit;
            default:
                ((Long) obj).getClass();
                mutableState.setValue(Step.ADD_CONTENT);
                return unit;
        }
    }
}
