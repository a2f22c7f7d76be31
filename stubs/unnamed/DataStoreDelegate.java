// Stand-in name for the ReadOnlyProperty<Context, DataStore<Preferences>> that
// androidx.datastore's preferencesDataStore(name) returns; hands on to it.
package unnamed;

import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import kotlin.properties.ReadOnlyProperty;

public final class DataStoreDelegate {
    private final ReadOnlyProperty<Context, DataStore<Preferences>> delegate;

    public DataStoreDelegate(ReadOnlyProperty<Context, DataStore<Preferences>> delegate) {
        this.delegate = delegate;
    }

    // ReadOnlyProperty.getValue(thisRef, property): the one store of that name for the process
    public KeyValueStore getValue(Context context, DelegatedProperty property) {
        return new KeyValueStore(delegate.getValue(context, property));
    }
}
