package tv.own.owntv.features.settings;

import unnamed.jk2;
import unnamed.ob1;

/** What a finished backup operation did. */
public enum DoneKind {
    /**
     * Declaration order sets values() order, which $ENTRIES is built from.
     */
    EXPORTED, RESTORED;

    private static final ob1 $ENTRIES = jk2.v(values());

    public static ob1 getEntries() {
        return $ENTRIES;
    }
}
