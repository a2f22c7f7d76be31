/*
 * The setup flow's screens as an enum. The shared zw3 step state holds one of these, and
 * StepNavigator, StepAdvanceAction, ChooserStepAction and the import handlers write to it.
 */
package tv.own.owntv.features.setup;

import kotlin.enums.EnumEntries;
import unnamed.Strings;

enum Step {
    MADAR,
    WELCOME,
    DISCLAIMER,
    SETUP_CHOICE,
    CREATE_PROFILE,
    ADD_CONTENT,
    ADD_SOURCE_CHOOSER,
    ADD_SOURCE_REMOTE,
    ADD_SOURCE,
    IMPORTING,
    EXISTING,
    IMPORT_BACKUP_CHOOSER,
    IMPORT_BACKUP_REMOTE,
    IMPORT_BACKUP;

    private static final EnumEntries $ENTRIES = Strings.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
