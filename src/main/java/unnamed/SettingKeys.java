package unnamed;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/** Settings keys and helpers named by TaskContinuation (indexes 4 and 20). */
public final class SettingKeys {
    private SettingKeys() {
    }

    /** The flag that index 20 turns off after a settings import that needs migration. */
    public static final Preferences.Key<Boolean> disabledKey = PreferencesKeys.booleanKey("disabled");

    /**
     * Index 4's state for a StatusInfo. Nothing in the tree shows what that state is, so this
     * fails loudly instead of making one up.
     */
    public static Object toState(StatusInfo info) {
        throw new UnsupportedOperationException("SettingKeys.toState: state type unknown");
    }
}
