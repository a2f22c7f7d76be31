package tv.own.owntv.features.home;

import unnamed.jk2;
import unnamed.ob1;

/**
 * Declaration order sets values() order, which $ENTRIES is built from.
 */
public enum ContinueKind {
    LIVE, MOVIE, EPISODE;

    private static final ob1 $ENTRIES = jk2.v(values());

    public static ob1 getEntries() {
        return $ENTRIES;
    }
}
