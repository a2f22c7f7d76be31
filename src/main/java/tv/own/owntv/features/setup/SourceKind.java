/*
 * The three source kinds the setup form offers. Both form actions switch on their ordinals, so the
 * declaration order matters.
 */
package tv.own.owntv.features.setup;

import kotlin.enums.EnumEntries;
import unnamed.Strings;

enum SourceKind {
    XTREAM,
    M3U,
    STALKER;

    private static final EnumEntries $ENTRIES = Strings.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
