/*
 * invoke() stores source in valueState first, then sets modeState to ChNavDialog.ENABLED for step
 * 0, UP_SKIP for step 1, or DOWN_SKIP for any other step.
 */
package tv.own.owntv.features.settings;

import unnamed.as1;
import kotlin.Unit;
import unnamed.ActionHandler;
import unnamed.zw3;

/** The per-source row command: select a source and open its enabled,
 * up-skip or down-skip dialog. [step] selects which dialog. */
public final class SourcePickAction implements ActionHandler {
    /**
     * Any value other than 0 and 1, negatives included, opens DOWN_SKIP.
     */
    public final int step;
    /**
     * Fixed at construction, so each invoke() writes this same source.
     */
    public final as1 source;
    public final zw3 valueState;
    public final zw3 modeState;

    public SourcePickAction(as1 source, zw3 valueState, zw3 modeState, int step) {
        this.step = step;
        this.source = source;
        this.valueState = valueState;
        this.modeState = modeState;
    }

    @Override
    public final Object invoke() { switch (step) {
        case 0: { valueState.setValue(source); modeState.setValue(ChNavDialog.ENABLED); return Unit.INSTANCE; }
        case 1: { valueState.setValue(source); modeState.setValue(ChNavDialog.UP_SKIP); return Unit.INSTANCE; }
        default: { valueState.setValue(source); modeState.setValue(ChNavDialog.DOWN_SKIP); return Unit.INSTANCE; }
    } }
}
