package tv.own.owntv.features.shell.components;

import unnamed.jk2;
import unnamed.ob1;

public enum EpgCardVariant {
    LIVE, ARCHIVE;

    /**
     * Built once from values(), so every caller of getEntries shares the same object.
     */
    private static final ob1 $ENTRIES = jk2.v(values());

    public static ob1 getEntries() {
        return $ENTRIES;
    }
}
