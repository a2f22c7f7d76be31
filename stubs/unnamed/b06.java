// Stand-in name for kotlinx.coroutines.SupervisorKt (R8-renamed); b is SupervisorJob(). Hands on to kotlinx-coroutines-core.
package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

public final class b06 {
    // kotlinx.coroutines.SupervisorKt.SupervisorJob(parent = null)
    public static CompletableJob b() {
        return SupervisorKt.SupervisorJob(null);
    }

    private b06() {
    }
}
