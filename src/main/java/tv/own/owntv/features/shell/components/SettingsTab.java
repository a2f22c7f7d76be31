/*
 * Lists every settings screen, with ROOT being the one the reset actions fall back to; entries are
 * built once when the enum loads and are exposed through getEntries.
 */
package tv.own.owntv.features.shell.components;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

public enum SettingsTab {
    ROOT, LANGUAGE, SOURCES, EPG, PROFILES, BACKUP, LOCAL_SYNC,
    VIDEO, CUSTOMIZE, HOME, NETWORK, DNS,
    METADATA, OPEN_SUBTITLES, WEATHER, NAV_MENU, CH_NAV, PANEL_WIDTH, GUIDE_WIDTH,
    GLASS_EFFECT, CONTENT_MENUS;

    private static final EnumEntries $ENTRIES = jk2.v(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
