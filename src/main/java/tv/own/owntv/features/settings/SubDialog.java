/*
 * Subtitle-style dialogs: NONE, or one of five settings such as SIZE and FONT. DialogResetAction
 * writes NONE.
 */
package tv.own.owntv.features.settings;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

enum SubDialog {
    NONE, SIZE, FONT, COLOR, POSITION, TRANSPARENCY;

    private static final EnumEntries $ENTRIES = jk2.v(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
