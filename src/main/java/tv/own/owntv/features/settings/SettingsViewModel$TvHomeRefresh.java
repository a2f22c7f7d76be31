package tv.own.owntv.features.settings;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

public enum SettingsViewModel$TvHomeRefresh {
    /**
     * Declaration order sets values() order, which $ENTRIES is built from.
     */
    IDLE, REFRESHING, DONE;

    private static final EnumEntries $ENTRIES = jk2.v(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
