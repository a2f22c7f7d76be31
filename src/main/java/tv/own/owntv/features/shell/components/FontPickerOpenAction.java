package tv.own.owntv.features.shell.components;

import kotlin.Unit;
import unnamed.ActionHandler;
import unnamed.zw3;

/**
 * Kinds 0 and 1 open the font picker for the main or popup target; any other kind
 * returns to the root tab and clears the flag.
 */
public final class FontPickerOpenAction implements ActionHandler {
    public final int kind;
    public final zw3 navState;
    public final zw3 latestSettingsTab;

    public FontPickerOpenAction(zw3 navState, zw3 latestSettingsTab, int kind) {
        this.kind = kind;
        this.navState = navState;
        this.latestSettingsTab = latestSettingsTab;
    }

    @Override
    public final Object b() {
        // Both states receive the same target, so they stay equal after the picker opens.
        switch (kind) {
            case 0:
                navState.setValue(FontPickerTarget.MAIN);
                latestSettingsTab.setValue(FontPickerTarget.MAIN);
                return Unit.INSTANCE;
            case 1:
                navState.setValue(FontPickerTarget.POPUP);
                latestSettingsTab.setValue(FontPickerTarget.POPUP);
                return Unit.INSTANCE;
            // Every kind other than 0 and 1 resets: ROOT goes into the first state and FALSE into
            // the second.
            default:
                navState.setValue(SettingsTab.ROOT);
                latestSettingsTab.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
