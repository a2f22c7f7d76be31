package tv.own.owntv.features.settings;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

// One dialog the Channel Navigation screen can be showing at a time.
enum ChNavDialog {
    /**
     * Declaration order sets values() order, which $ENTRIES is built from.
     */
    NONE, ENABLED, UP_SKIP, DOWN_SKIP, CAPTURE, ACTION, RESET;

    private static final EnumEntries $ENTRIES = jk2.v(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
