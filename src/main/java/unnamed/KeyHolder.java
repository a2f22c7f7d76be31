package unnamed;

import androidx.datastore.preferences.core.Preferences;
import java.util.Set;

/** A DataStore string-set key: TaskContinuation's index 0 adds a name to the set stored under it. */
public final class KeyHolder {
    public final Preferences.Key<Set<String>> key;

    public KeyHolder(Preferences.Key<Set<String>> key) {
        this.key = key;
    }
}
