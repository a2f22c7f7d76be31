/*
 * Five error kinds: empty or invalid credentials, server error, network failure, and a network
 * failure while refreshing.
 */
package tv.own.owntv.features.settings;

import unnamed.jk2;
import kotlin.enums.EnumEntries;

public enum OpenSubtitlesViewModel$ErrorKind {
    EMPTY_CREDENTIALS, INVALID_CREDENTIALS, SERVER_ERROR, NETWORK, REFRESH_NETWORK;

    private static final EnumEntries $ENTRIES = jk2.v(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
