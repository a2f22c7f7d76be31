/*
 * Maps the kind given at construction to a SettingsTab and hands it to navigate on each call, so
 * one class serves many buttons. Several tabs are reached from more than one kind, so changing a
 * target means checking every case that names that tab.
 */
package tv.own.owntv.features.shell.components;

import kotlin.Unit;
import unnamed.ActionHandler;
import unnamed.CoroutineResumer;

/** Opens the settings tab that belongs to the given kind. */
public final class TabNavigateAction implements ActionHandler {
    public final int kind;
    public final CoroutineResumer navigate;

    /**
     * kind is not checked here; the switch gives it its meaning on every call.
     */
    public TabNavigateAction(CoroutineResumer navigate, int kind) {
        this.kind = kind;
        this.navigate = navigate;
    }

    @Override
    public final Object b() {
        // Pairs of kinds share a tab: 0 and 18 open EPG, 1 and 27 CUSTOMIZE, 2 and 21 NAV_MENU, 3
        // and 26 CH_NAV, 4 and 22 PANEL_WIDTH, 5 and 23 GUIDE_WIDTH, 6 and 24 HOME, 7 and 28
        // METADATA, and 8 and 20 WEATHER.
        switch (kind) {
            case 0:
                navigate.a(SettingsTab.EPG);
                return Unit.INSTANCE;
            case 1:
                navigate.a(SettingsTab.CUSTOMIZE);
                return Unit.INSTANCE;
            case 2:
                navigate.a(SettingsTab.NAV_MENU);
                return Unit.INSTANCE;
            case 3:
                navigate.a(SettingsTab.CH_NAV);
                return Unit.INSTANCE;
            case 4:
                navigate.a(SettingsTab.PANEL_WIDTH);
                return Unit.INSTANCE;
            case 5:
                navigate.a(SettingsTab.GUIDE_WIDTH);
                return Unit.INSTANCE;
            case 6:
                navigate.a(SettingsTab.HOME);
                return Unit.INSTANCE;
            case 7:
                navigate.a(SettingsTab.METADATA);
                return Unit.INSTANCE;
            case 8:
                navigate.a(SettingsTab.WEATHER);
                return Unit.INSTANCE;
            // Five kinds, 9 through 13, fall through to the same VIDEO target.
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                navigate.a(SettingsTab.VIDEO);
                return Unit.INSTANCE;
            // Kinds 14 to 17 each reach a tab that no other kind in this switch opens.
            case 14:
                navigate.a(SettingsTab.NETWORK);
                return Unit.INSTANCE;
            case 15:
                navigate.a(SettingsTab.DNS);
                return Unit.INSTANCE;
            case 16:
                navigate.a(SettingsTab.PROFILES);
                return Unit.INSTANCE;
            case 17:
                navigate.a(SettingsTab.SOURCES);
                return Unit.INSTANCE;
            case 18:
                navigate.a(SettingsTab.EPG);
                return Unit.INSTANCE;
            // GLASS_EFFECT here and CONTENT_MENUS at kind 25 are each reached from exactly one
            // kind.
            case 19:
                navigate.a(SettingsTab.GLASS_EFFECT);
                return Unit.INSTANCE;
            case 20:
                navigate.a(SettingsTab.WEATHER);
                return Unit.INSTANCE;
            case 21:
                navigate.a(SettingsTab.NAV_MENU);
                return Unit.INSTANCE;
            case 22:
                navigate.a(SettingsTab.PANEL_WIDTH);
                return Unit.INSTANCE;
            case 23:
                navigate.a(SettingsTab.GUIDE_WIDTH);
                return Unit.INSTANCE;
            case 24:
                navigate.a(SettingsTab.HOME);
                return Unit.INSTANCE;
            case 25:
                navigate.a(SettingsTab.CONTENT_MENUS);
                return Unit.INSTANCE;
            case 26:
                navigate.a(SettingsTab.CH_NAV);
                return Unit.INSTANCE;
            case 27:
                navigate.a(SettingsTab.CUSTOMIZE);
                return Unit.INSTANCE;
            case 28:
                navigate.a(SettingsTab.METADATA);
                return Unit.INSTANCE;
            // Kind 29 and every value outside 0 to 28, including negative ones, open
            // OPEN_SUBTITLES; for example, kind 40 lands here.
            default:
                navigate.a(SettingsTab.OPEN_SUBTITLES);
                return Unit.INSTANCE;
        }
    }
}
