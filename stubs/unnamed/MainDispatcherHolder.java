// Stand-in name for kotlinx.coroutines.internal.MainDispatcherLoader (its dispatcher is
// Dispatchers.Main); hands on to kotlinx-coroutines-core and kotlinx-coroutines-android.
package unnamed;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class MainDispatcherHolder {
    // kotlinx.coroutines.Dispatchers.Main (Android main looper, from kotlinx-coroutines-android)
    public static final MainCoroutineDispatcher dispatcher = Dispatchers.getMain();

    private MainDispatcherHolder() {
    }
}
