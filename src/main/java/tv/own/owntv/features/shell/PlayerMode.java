/*
 * Four player display states; their declaration order fixes each ordinal() and the order of the
 * list getEntries returns.
 */
package tv.own.owntv.features.shell;

import kotlin.enums.EnumEntries;
import unnamed.EqualityUtils;

enum PlayerMode {
    NONE,
    FULLSCREEN,
    MINI,
    AUDIO;

    private static final EnumEntries $ENTRIES = EqualityUtils.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
