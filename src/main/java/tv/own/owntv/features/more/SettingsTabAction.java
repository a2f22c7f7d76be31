package tv.own.owntv.features.more;

import unnamed.jx1;
import unnamed.lx1;
import unnamed.rx6;
import unnamed.zw3;

public final class SettingsTabAction implements jx1 {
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
        rx6 unit = rx6.a;
        Object obj = this.second;
        Object obj2 = this.first;
        // The index decides the field types: 0 needs a selector and an exit action, any other
        // needs a tab and its state.
        switch (i) {
            case 0:
                lx1 coroutineSelect = (lx1) obj2;
                jx1 onExit = (jx1) obj;
                // The Settings row is recorded before the exit action runs.
                coroutineSelect.a(MoreRow.SETTINGS);
                onExit.b();
                return unit;
            default:
                // A mismatched index and field type throws ClassCastException here.
                UserDataTab userDataTab = (UserDataTab) obj2;
                ((zw3) obj).setValue(userDataTab);
                return unit;
        }
    }
}
