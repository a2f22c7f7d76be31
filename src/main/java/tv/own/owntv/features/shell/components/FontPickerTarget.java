/*
 * Marks which font slot the picker edits, MAIN or POPUP, with entries built once when the enum
 * loads.
 */
package tv.own.owntv.features.shell.components;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

enum FontPickerTarget {
    MAIN, POPUP;

    private static final EnumEntries $ENTRIES = jk2.v(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
