// Stand-in name for koin-compose's currentKoinScope() (R8-renamed); hands on to koin-core.
// koin-compose is not on the class path: with no KoinApplication composable above it (the app
// sets none), currentKoinScope() is GlobalContext's root scope, which this returns.
package unnamed;

import org.koin.core.context.GlobalContext;

public final class cn2 {
    private cn2() {
    }

    /** currentKoinScope(): GlobalContext.get().scopeRegistry.rootScope */
    public static f75 a(Object composer) {
        return new f75(GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope());
    }
}
