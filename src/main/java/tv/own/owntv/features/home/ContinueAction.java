/*
 * Enumerates the four continue actions, RESUME, PLAY, NEXT_UP and LAST_CHANNEL, with getEntries
 * returning their entries.
 */
package tv.own.owntv.features.home;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

public enum ContinueAction {
    RESUME,
    PLAY,
    NEXT_UP,
    LAST_CHANNEL;

    private static final EnumEntries $ENTRIES = jk2.v(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
