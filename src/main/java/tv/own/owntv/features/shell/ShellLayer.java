package tv.own.owntv.features.shell;

import unnamed.EnumEntries;
import unnamed.EqualityUtils;

/**
 * Shell layers. Most shell actions here set CONTENT.
 */
enum ShellLayer {
    SIDEBAR,
    RAIL,
    CONTENT;

    private static final EnumEntries $ENTRIES = EqualityUtils.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
