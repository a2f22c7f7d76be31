// Stand-in name for kotlinx.coroutines.Dispatchers (R8-renamed); n is Dispatchers.IO. Hands on to kotlinx-coroutines-core.
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class fx0 {
    // kotlinx.coroutines.Dispatchers.IO
    public static final CoroutineDispatcher n = Dispatchers.getIO();

    private fx0() {
    }
}
