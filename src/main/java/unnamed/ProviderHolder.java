package unnamed;

import androidx.datastore.preferences.core.Preferences;

/**
 * A provider name with the DataStore key of its stored value: ValueMapper case 9 reads the
 * provider, TaskContinuation case 15 writes a value under the key when none is stored.
 */
public final class ProviderHolder {
    private final String provider;
    public final Preferences.Key<String> key;

    public ProviderHolder(String provider, Preferences.Key<String> key) {
        this.provider = provider;
        this.key = key;
    }

    public final String getProvider() {
        return provider;
    }
}
