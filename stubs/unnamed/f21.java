// Stand-in name for kotlinx.coroutines.Dispatchers (R8-renamed); a is Dispatchers.Default. Hands on to kotlinx-coroutines-core.
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class f21 {
    // kotlinx.coroutines.Dispatchers.Default
    public static final CoroutineDispatcher a = Dispatchers.getDefault();

    private f21() {
    }
}
