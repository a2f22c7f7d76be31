/*
 * Three shell layers that the layer handlers write into their layerState; getEntries returns them
 * in declaration order.
 */
package tv.own.owntv.features.shell;

import kotlin.enums.EnumEntries;
import unnamed.EqualityUtils;

enum ShellLayer {
    SIDEBAR,
    RAIL,
    CONTENT;

    private static final EnumEntries $ENTRIES = EqualityUtils.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
