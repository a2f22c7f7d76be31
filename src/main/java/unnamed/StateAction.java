package unnamed;

import kotlin.Unit;

/**
 * Closes a dialog of the More screen (R8-merged kinds; 21 the playback error log, 24 About): the
 * dialog's flag goes back to false.
 */
public final class StateAction implements ActionHandler {
    public final zw3 flag;
    public final int kind;

    public StateAction(zw3 flag, int kind) {
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        this.flag.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
