/*
 * Turns each BACK press into exactly one action, checked in a fixed order of priority. Fullscreen
 * playback goes to the fallback handler. Otherwise the drawer, then the info panel, then the
 * sidebar is closed. Failing those, a SIDEBAR shell layer reopens the sidebar. The section action
 * runs only when none of these apply.
 */
package tv.own.owntv.features.shell;

import unnamed.ActionHandler;
import unnamed.as1;
import kotlin.Unit;
import unnamed.zw3;

/**
 * BACK key handling: in fullscreen it defers to the fallback handler; otherwise it closes
 * the open overlays innermost-first, then opens the sidebar when the shell layer is the
 * sidebar, and finally performs the section action.
 */
public final class BackPressHandler implements ActionHandler {
    public final ActionHandler fallback;
    public final zw3 playerModeState;
    public final zw3 drawerOpen;
    public final zw3 infoOpen;
    public final zw3 sidebarOpen;
    public final zw3 shellLayerState;
    public final as1 sectionAction;

    public BackPressHandler(ActionHandler fallback, zw3 playerModeState, zw3 drawerOpen, zw3 infoOpen, zw3 sidebarOpen, zw3 shellLayerState, as1 sectionAction) {
        this.fallback = fallback;
        this.playerModeState = playerModeState;
        this.drawerOpen = drawerOpen;
        this.infoOpen = infoOpen;
        this.sidebarOpen = sidebarOpen;
        this.shellLayerState = shellLayerState;
        this.sectionAction = sectionAction;
    }

    @Override
    public final Object invoke() {
        as1 sectionAction = this.sectionAction;
        // Each branch ends the press, so a press that closes the drawer leaves an open info panel
        // to be closed by the next press.
        if ((PlayerMode) playerModeState.getValue() == PlayerMode.FULLSCREEN) {
            fallback.invoke();
        } else if ((Boolean) drawerOpen.getValue()) {
            drawerOpen.setValue(Boolean.FALSE);
        } else if ((Boolean) infoOpen.getValue()) {
            infoOpen.setValue(Boolean.FALSE);
        } else if ((Boolean) sidebarOpen.getValue()) {
            sidebarOpen.setValue(Boolean.FALSE);
        } else if ((ShellLayer) shellLayerState.getValue() == ShellLayer.SIDEBAR) {
            sidebarOpen.setValue(Boolean.TRUE);
        } else {
            // Anything thrown by the section action is caught and dropped, so invoke still returns
            // Unit for this press.
            try {
                as1.a(sectionAction);
            } catch (Throwable th) {
            }
        }
        return Unit.INSTANCE;
    }
}
