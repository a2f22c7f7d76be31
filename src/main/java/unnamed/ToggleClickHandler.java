package unnamed;

import kotlin.Unit;

/**
 * A toggle row's click (R8-merged lambda; kind 2 the trending row of the home settings): hands the
 * opposite of the value the row showed to its onToggle.
 */
public final class ToggleClickHandler implements ActionHandler {
    public final ToggleAction onToggle;
    public final boolean isOn;
    public final int kind;

    public ToggleClickHandler(ToggleAction onToggle, boolean isOn, int kind) {
        this.onToggle = onToggle;
        this.isOn = isOn;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.onToggle.invoke(Boolean.valueOf(!this.isOn));
        return Unit.INSTANCE;
    }
}
