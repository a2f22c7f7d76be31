package tv.own.owntv.features.more;

import unnamed.jx1;
import unnamed.rx6;
import unnamed.zw3;

/**
 * Sends the More screen back to its root page.
 */
public final class MorePageResetAction implements jx1 {
    public final int index;
    public final zw3 state;

    public MorePageResetAction(zw3 mutableState, int i) {
        this.index = i;
        this.state = mutableState;
    }

    @Override
    public final Object b() {
        int i = this.index;
        rx6 unit = rx6.a;
        zw3 mutableState = this.state;
        // Every index writes MorePage.ROOT; the index only tells the call sites apart.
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
