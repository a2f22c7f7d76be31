package unnamed;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * The DataStore key of the user-data rows (Coroutine.exportUserData's JSON objects) kept until
 * they are relinked: TaskContinuation's last index merges new rows in, without duplicates.
 */
public final class ReadKeys {
    private ReadKeys() {
    }

    public static final Preferences.Key<String> entriesKey = PreferencesKeys.stringKey("pending_user_data");
}
