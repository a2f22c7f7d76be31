/*
 * Opens the More entry chosen by index. It first passes the matching MoreRow to the selector, then
 * writes to the shared state: a MorePage for indices 0 to 3, and Boolean.TRUE for 4 and above.
 */
package tv.own.owntv.features.more;

import kotlin.Unit;
import unnamed.ActionHandler;
import unnamed.CoroutineResumer;
import unnamed.zw3;

public final class MoreRowPageAction implements ActionHandler {
    public final int index;
    public final CoroutineResumer selector;
    public final zw3 state;

    public MoreRowPageAction(CoroutineResumer selector, zw3 state, int i) {
        this.index = i;
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object b() {
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        zw3 mutableState = this.state;
        CoroutineResumer coroutineSelect = this.selector;
        // Index map: 0 FAVORITES, 1 HISTORY, 2 BACKUP, 3 LOCAL_SYNC, 4 ERROR_LOG, any other value
        // ABOUT. For example, index 2 selects MoreRow.BACKUP and writes MorePage.BACKUP.
        switch (i) {
            case 0:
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
                // Rows with no MorePage write a Boolean instead, so the state given for indices 4
                // and above holds a flag rather than a page.
                mutableState.setValue(Boolean.TRUE);
                return unit;
            default:
                coroutineSelect.a(MoreRow.ABOUT);
                mutableState.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
