package tv.own.owntv.features.more;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

/** A row of the More screen hub. */
enum MoreRow {
    /**
     * Declaration order sets values() order, which $ENTRIES is built from.
     */
    SETTINGS, FAVORITES, HISTORY, BACKUP, LOCAL_SYNC, ERROR_LOG, ABOUT;

    private static final EnumEntries $ENTRIES = jk2.v(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
