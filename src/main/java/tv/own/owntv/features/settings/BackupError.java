/*
 * Three failing steps, EXPORT, READ and IMPORT, listed through getEntries.
 */
package tv.own.owntv.features.settings;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

/** Which backup step failed. */
public enum BackupError {
    EXPORT, READ, IMPORT;

    private static final EnumEntries $ENTRIES = jk2.v(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
