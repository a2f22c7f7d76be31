package unnamed;

import kotlin.Unit;

/**
 * Sets a Boolean state of the watch-party panel. Kind 3 clears it (cancel on the end
 * confirmation) and kind 4 sets it (the end button, which asks for that confirmation).
 */
public final class StateFlagAction implements ActionHandler {
    public final zw3 flag;
    public final int kind;

    public StateFlagAction(zw3 flag, int kind) {
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        flag.setValue(Boolean.valueOf(kind == 4));
        return Unit.INSTANCE;
    }
}
