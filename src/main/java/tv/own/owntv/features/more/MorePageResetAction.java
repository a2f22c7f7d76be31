/*
 * Returns the More screen to its root page: whatever the index, b writes MorePage.ROOT into the
 * shared state and returns Unit.
 */
package tv.own.owntv.features.more;

import kotlin.Unit;
import unnamed.ActionHandler;
import unnamed.zw3;

public final class MorePageResetAction implements ActionHandler {
    public final int index;
    public final zw3 state;

    public MorePageResetAction(zw3 mutableState, int i) {
        this.index = i;
        this.state = mutableState;
    }

    @Override
    public final Object b() {
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        zw3 mutableState = this.state;
        // Each branch makes the same write, so index 0, 1, 2 or any other number gives the same
        // result.
        switch (i) {
            case 0:
                mutableState.setValue(MorePage.ROOT);
                return unit;
            case 1:
                mutableState.setValue(MorePage.ROOT);
                return unit;
            case 2:
                mutableState.setValue(MorePage.ROOT);
                return unit;
            default:
                mutableState.setValue(MorePage.ROOT);
                return unit;
        }
    }
}
