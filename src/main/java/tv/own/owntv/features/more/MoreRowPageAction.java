package tv.own.owntv.features.more;

import unnamed.jx1;
import unnamed.lx1;
import unnamed.rx6;
import unnamed.zw3;

/**
 * Records the chosen hub row, then opens its page or sets a flag.
 */
public final class MoreRowPageAction implements jx1 {
    public final int index;
    public final lx1 selector;
    public final zw3 state;

    public MoreRowPageAction(lx1 selector, zw3 state, int i) {
        this.index = i;
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object b() {
        int i = this.index;
        rx6 unit = rx6.a;
        zw3 mutableState = this.state;
        lx1 coroutineSelect = this.selector;
        // Indexes 0 to 3 write a MorePage; 4 and above write Boolean.TRUE, so the state passed
        // with those indexes holds a Boolean.
        switch (i) {
            case 0:
                // The row is recorded before the page changes, so the hub can return focus to it.
                coroutineSelect.a(MoreRow.FAVORITES);
                mutableState.setValue(MorePage.FAVORITES);
                return unit;
            case 1:
                coroutineSelect.a(MoreRow.HISTORY);
                mutableState.setValue(MorePage.HISTORY);
                return unit;
            case 2:
                coroutineSelect.a(MoreRow.BACKUP);
                mutableState.setValue(MorePage.BACKUP);
                return unit;
            case 3:
                coroutineSelect.a(MoreRow.LOCAL_SYNC);
                mutableState.setValue(MorePage.LOCAL_SYNC);
                return unit;
            case 4:
                coroutineSelect.a(MoreRow.ERROR_LOG);
                mutableState.setValue(Boolean.TRUE);
                return unit;
            // Every index from 5 up acts as About.
            default:
                coroutineSelect.a(MoreRow.ABOUT);
                mutableState.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
