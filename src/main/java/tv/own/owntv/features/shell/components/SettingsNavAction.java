package tv.own.owntv.features.shell.components;

import unnamed.jx1;
import unnamed.lx1;
import unnamed.rx6;

/** Opens the settings tab that belongs to the given kind. */
public final class SettingsNavAction implements jx1 {
    public final int kind;
    public final lx1 navigate;

    public SettingsNavAction(lx1 navigate, int kind) {
        this.kind = kind;
        this.navigate = navigate;
    }

    @Override
    public final Object b() {
        // Kinds 3 and 4 both open LANGUAGE.
        switch (kind) {
            case 0:
                navigate.a(SettingsTab.VIDEO);
                return rx6.a;
            case 1:
                navigate.a(SettingsTab.NETWORK);
                return rx6.a;
            case 2:
                navigate.a(SettingsTab.DNS);
                return rx6.a;
            case 3:
            case 4:
                navigate.a(SettingsTab.LANGUAGE);
                return rx6.a;
            case 5:
                navigate.a(SettingsTab.PROFILES);
                return rx6.a;
            case 6:
                navigate.a(SettingsTab.SOURCES);
                return rx6.a;
            // Any kind above 6, or a negative one, opens EPG, so a new kind without its own case
            // lands here.
            default:
                navigate.a(SettingsTab.EPG);
                return rx6.a;
        }
    }
}
