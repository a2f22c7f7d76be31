/*
 * Each call hands navigate one SettingsTab picked by the kind given at construction, so one class
 * can stand in for several settings buttons.
 */
package tv.own.owntv.features.shell.components;

import kotlin.Unit;
import unnamed.ActionHandler;
import unnamed.CoroutineResumer;

/** Opens the settings tab that belongs to the given kind. */
public final class SettingsNavAction implements ActionHandler {
    public final int kind;
    public final CoroutineResumer navigate;

    public SettingsNavAction(CoroutineResumer navigate, int kind) {
        this.kind = kind;
        this.navigate = navigate;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0:
                navigate.a(SettingsTab.VIDEO);
                return Unit.INSTANCE;
            case 1:
                navigate.a(SettingsTab.NETWORK);
                return Unit.INSTANCE;
            case 2:
                navigate.a(SettingsTab.DNS);
                return Unit.INSTANCE;
            // Kinds 3 and 4 share one target: both open LANGUAGE.
            case 3:
            case 4:
                navigate.a(SettingsTab.LANGUAGE);
                return Unit.INSTANCE;
            case 5:
                navigate.a(SettingsTab.PROFILES);
                return Unit.INSTANCE;
            case 6:
                navigate.a(SettingsTab.SOURCES);
                return Unit.INSTANCE;
            // Kind 7 and every other value outside 0 to 6, including negative ones, open EPG; for
            // example, kind 9 opens EPG.
            default:
                navigate.a(SettingsTab.EPG);
                return Unit.INSTANCE;
        }
    }
}
