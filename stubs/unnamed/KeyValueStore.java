// Stand-in name for androidx.datastore.core.DataStore<Preferences>; wraps the real store and
// forwards both of its members to it.
package unnamed;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public final class KeyValueStore implements DataStore<Preferences> {
    public final DataStore<Preferences> store;

    public KeyValueStore(DataStore<Preferences> store) {
        this.store = store;
    }

    // DataStore.getData()
    @Override
    public Flow<Preferences> getData() {
        return store.getData();
    }

    // DataStore.updateData(transform)
    @Override
    public Object updateData(Function2<? super Preferences, ? super Continuation<? super Preferences>, ? extends Object> transform,
            Continuation<? super Preferences> continuation) {
        return store.updateData(transform, continuation);
    }
}
