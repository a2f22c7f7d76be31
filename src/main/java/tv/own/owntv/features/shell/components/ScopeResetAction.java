package tv.own.owntv.features.shell.components;

import unnamed.jx1;
import unnamed.rx6;
import unnamed.zw3;

/** Kinds 0 to 3 select a history scope; every other kind returns to the root tab. */
public final class ScopeResetAction implements jx1 {
    public final int kind;
    public final zw3 navState;

    public ScopeResetAction(zw3 navState, int kind) {
        this.kind = kind;
        this.navState = navState;
    }

    @Override
    public final Object b() {
        // The kind is fixed at construction. Any kind above 3, or a negative one, sets ROOT, so
        // this state can hold either a scope or a tab.
        switch (kind) {
            case 0:
                navState.setValue(HistoryScope.LIVE);
                return rx6.a;
            case 1:
                navState.setValue(HistoryScope.MOVIES);
                return rx6.a;
            case 2:
                navState.setValue(HistoryScope.SERIES);
                return rx6.a;
            case 3:
                navState.setValue(HistoryScope.ALL);
                return rx6.a;
            default:
                navState.setValue(SettingsTab.ROOT);
                return rx6.a;
        }
    }
}
