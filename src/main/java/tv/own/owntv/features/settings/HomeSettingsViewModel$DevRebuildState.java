/*
 * Two states of a rebuild request, IDLE and STARTED, with an entries accessor.
 */
package tv.own.owntv.features.settings;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

public enum HomeSettingsViewModel$DevRebuildState {
    IDLE, STARTED;

    private static final EnumEntries $ENTRIES = jk2.v(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
