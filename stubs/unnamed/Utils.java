// Merged facade (R8 put static members of several libraries under one name). Each member forwards
// to its own library; the members below are androidx.datastore's.
package unnamed;

import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class Utils {
    private Utils() {
    }

    // --- androidx.datastore ---

    // PreferenceDataStoreDelegateKt.preferencesDataStore(name) with its defaults: no corruption
    // handler, no migrations, scope Dispatchers.IO + SupervisorJob()
    public static DataStoreDelegate preferencesStore(String name) {
        return new DataStoreDelegate(PreferenceDataStoreDelegateKt.preferencesDataStore(name, null,
                context -> java.util.Collections.emptyList(),
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)))));
    }
}
