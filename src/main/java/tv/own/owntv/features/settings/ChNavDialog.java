package tv.own.owntv.features.settings;

import unnamed.jk2;
import unnamed.ob1;

// One dialog the Channel Navigation screen can be showing at a time.
enum ChNavDialog {
    /**
     * Declaration order sets values() order, which $ENTRIES is built from.
     */
    NONE, ENABLED, UP_SKIP, DOWN_SKIP, CAPTURE, ACTION, RESET;

    private static final ob1 $ENTRIES = jk2.v(values());

    public static ob1 getEntries() {
        return $ENTRIES;
    }
}
