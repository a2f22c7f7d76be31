package tv.own.owntv.features.settings;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

/** What a finished backup operation did. */
public enum DoneKind {
    /**
     * Declaration order sets values() order, which $ENTRIES is built from.
     */
    EXPORTED, RESTORED;

    private static final EnumEntries $ENTRIES = jk2.v(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
