/*
 * Puts four shared states back to fixed values in one call without reading any of them first, so
 * repeated calls give the same result.
 */
package tv.own.owntv.features.shell.components;

import kotlin.Unit;
import unnamed.ActionHandler;
import unnamed.zw3;

/** Returns to the root tab, clears the flag and the two selections. */
public final class SettingsResetAction implements ActionHandler {
    public final zw3 fontPreviewPopupVisible;
    public final zw3 fontTarget;
    public final zw3 customizeResetVersion;
    public final zw3 styleSheetVisible;

    public SettingsResetAction(zw3 fontPreviewPopupVisible, zw3 fontTarget, zw3 customizeResetVersion, zw3 styleSheetVisible) {
        this.fontPreviewPopupVisible = fontPreviewPopupVisible;
        this.fontTarget = fontTarget;
        this.customizeResetVersion = customizeResetVersion;
        this.styleSheetVisible = styleSheetVisible;
    }

    @Override
    public final Object b() {
        // The first state takes a SettingsTab and the second a Boolean, so whatever reads them
        // must expect those types.
        fontPreviewPopupVisible.setValue(SettingsTab.ROOT);
        fontTarget.setValue(Boolean.FALSE);
        // The last two states are set to null, the same value TabChangeAction writes to the font
        // target and style sheet states when it switches tabs.
        customizeResetVersion.setValue(null);
        styleSheetVisible.setValue(null);
        return Unit.INSTANCE;
    }
}
