/*
 * Writes a value chosen by the constructor's kind into navState on each call, so one class serves
 * as several click handlers.
 */
package tv.own.owntv.features.shell.components;

import kotlin.Unit;
import unnamed.ActionHandler;
import unnamed.zw3;

/** Kinds 0 to 3 select a history scope; every other kind returns to the root tab. */
public final class ScopeResetAction implements ActionHandler {
    public final int kind;
    public final zw3 navState;

    public ScopeResetAction(zw3 navState, int kind) {
        this.kind = kind;
        this.navState = navState;
    }

    @Override
    public final Object b() {
        // For example, kind 2 writes HistoryScope.SERIES.
        switch (kind) {
            case 0:
                navState.setValue(HistoryScope.LIVE);
                return Unit.INSTANCE;
            case 1:
                navState.setValue(HistoryScope.MOVIES);
                return Unit.INSTANCE;
            case 2:
                navState.setValue(HistoryScope.SERIES);
                return Unit.INSTANCE;
            case 3:
                navState.setValue(HistoryScope.ALL);
                return Unit.INSTANCE;
            // Any kind outside 0 to 3, including negative ones, writes SettingsTab.ROOT, so
            // navState receives values of two enum types depending on kind.
            default:
                navState.setValue(SettingsTab.ROOT);
                return Unit.INSTANCE;
        }
    }
}
