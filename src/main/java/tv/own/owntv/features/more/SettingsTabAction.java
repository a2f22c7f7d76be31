/*
 * Runs one of two actions picked by index; the types of first and second depend on that index.
 */
package tv.own.owntv.features.more;

import kotlin.Unit;
import unnamed.ActionHandler;
import unnamed.CoroutineResumer;
import unnamed.zw3;

public final class SettingsTabAction implements ActionHandler {
    public final int index;
    public final Object first;
    public final Object second;

    public SettingsTabAction(int i, Object obj, Object obj2) {
        this.index = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object b() {
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                // Index 0: first is a CoroutineResumer and second an ActionHandler, and SETTINGS
                // is selected before the exit handler runs.
                CoroutineResumer coroutineSelect = (CoroutineResumer) obj2;
                ActionHandler onExit = (ActionHandler) obj;
                coroutineSelect.a(MoreRow.SETTINGS);
                onExit.b();
                return unit;
            default:
                // Any other index: first is the UserDataTab to write and second is the state that
                // receives it.
                UserDataTab userDataTab = (UserDataTab) obj2;
                ((zw3) obj).setValue(userDataTab);
                return unit;
        }
    }
}
