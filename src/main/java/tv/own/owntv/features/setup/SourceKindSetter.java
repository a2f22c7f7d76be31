/*
 * Click handler for one source-kind option: variant 0 selects XTREAM, 1 selects M3U, and any other
 * value selects STALKER, written into the shared fill state.
 */
package tv.own.owntv.features.setup;

import unnamed.ActionHandler;
import kotlin.Unit;
import unnamed.zw3;

public final class SourceKindSetter implements ActionHandler {

    public final int variant;

    public final boolean disabled;
    public final zw3 fill;

    public SourceKindSetter(boolean disabled, zw3 mutableState, int i) {
        this.variant = i;
        this.disabled = disabled;
        this.fill = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // When disabled, the click is ignored and the current kind stays, but Unit is
                // still returned.
                if (!this.disabled) {
                    this.fill.setValue(SourceKind.XTREAM);
                }
                return Unit.INSTANCE;
            case 1:
                if (!this.disabled) {
                    this.fill.setValue(SourceKind.M3U);
                }
                return Unit.INSTANCE;
            default:
                if (!this.disabled) {
                    this.fill.setValue(SourceKind.STALKER);
                }
                return Unit.INSTANCE;
        }
    }
}
