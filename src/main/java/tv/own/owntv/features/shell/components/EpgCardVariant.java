/*
 * Two card variants, LIVE and ARCHIVE, with their entries built once when the enum loads.
 */
package tv.own.owntv.features.shell.components;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

public enum EpgCardVariant {
    LIVE, ARCHIVE;

    private static final EnumEntries $ENTRIES = jk2.v(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
