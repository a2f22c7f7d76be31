package unnamed;

import kotlin.Unit;

/**
 * A flag's handler (R8-merged lambda; kind tells the call sites apart). As an action (Function0):
 * kind 20, the cancel of a confirm step, clears the flag; kind 21, a panel's expander, flips it. As a
 * setter (Function1, a toggle row's onToggle), it stores the new value.
 */
public final class ToggleAction implements ActionHandler, CoroutineResumer {
    public final zw3 state;
    public final int kind;

    public ToggleAction(zw3 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 20) {
            this.state.setValue(Boolean.FALSE);
        } else {
            this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value) {
        this.state.setValue(value);
        return Unit.INSTANCE;
    }
}
