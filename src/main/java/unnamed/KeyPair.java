package unnamed;

import androidx.datastore.preferences.core.Preferences;
import java.util.Set;

/** Two DataStore string-set keys: TaskContinuation's index 6 removes a name from both sets. */
public final class KeyPair {
    public final Preferences.Key<Set<String>> primaryKey;
    public final Preferences.Key<Set<String>> secondaryKey;

    public KeyPair(Preferences.Key<Set<String>> primaryKey, Preferences.Key<Set<String>> secondaryKey) {
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
    }
}
