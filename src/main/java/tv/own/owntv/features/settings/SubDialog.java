package tv.own.owntv.features.settings;

import unnamed.jk2;
import unnamed.ob1;

enum SubDialog {
    /**
     * Declaration order sets values() order, which $ENTRIES is built from.
     */
    NONE, SIZE, FONT, COLOR, POSITION, TRANSPARENCY;

    private static final ob1 $ENTRIES = jk2.v(values());

    public static ob1 getEntries() {
        return $ENTRIES;
    }
}
