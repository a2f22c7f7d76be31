package tv.own.owntv.features.shell.components;

import unnamed.jk2;
import unnamed.ob1;

/**
 * Which font an open picker edits; a null target state means no picker is open.
 */
enum FontPickerTarget {
    MAIN, POPUP;

    private static final ob1 $ENTRIES = jk2.v(values());

    public static ob1 getEntries() {
        return $ENTRIES;
    }
}
