/*
 * Handles a request to move to a SettingsTab. Tabs found in allowedTabs are ignored; any other tab
 * becomes the value of navState and latestSettingsTab, and the history scope, font target and
 * style sheet states are cleared.
 */
package tv.own.owntv.features.shell.components;

import java.util.Set;

import kotlin.Unit;
import unnamed.CoroutineResumer;
import unnamed.zw3;

/** Switches to a tab unless it is in the set, clearing the open pickers. */
public final class TabChangeAction implements CoroutineResumer {
    public final Set allowedTabs;
    public final zw3 navState;
    public final zw3 historyScope;
    public final zw3 fontTarget;
    public final zw3 styleSheetVisible;
    public final zw3 latestSettingsTab;

    public TabChangeAction(Set allowedTabs, zw3 navState, zw3 historyScope, zw3 fontTarget, zw3 styleSheetVisible, zw3 latestSettingsTab) {
        this.allowedTabs = allowedTabs;
        this.navState = navState;
        this.historyScope = historyScope;
        this.fontTarget = fontTarget;
        this.styleSheetVisible = styleSheetVisible;
        this.latestSettingsTab = latestSettingsTab;
    }

    @Override
    public final Object a(Object value) {
        SettingsTab target = (SettingsTab) value;
        // A tab in allowedTabs causes no change at all, so none of the open pickers are cleared
        // either.
        if (allowedTabs.contains(target)) return Unit.INSTANCE;
        navState.setValue(target);
        historyScope.setValue(null);
        fontTarget.setValue(null);
        styleSheetVisible.setValue(null);
        // latestSettingsTab is written last, after the pickers and sheet are already closed.
        latestSettingsTab.setValue(target);
        return Unit.INSTANCE;
    }
}
