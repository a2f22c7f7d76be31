package tv.own.owntv.features.settings;

import unnamed.jk2;
import unnamed.ob1;

public enum SettingsViewModel$TvHomeRefresh {
    /**
     * Declaration order sets values() order, which $ENTRIES is built from.
     */
    IDLE, REFRESHING, DONE;

    private static final ob1 $ENTRIES = jk2.v(values());

    public static ob1 getEntries() {
        return $ENTRIES;
    }
}
