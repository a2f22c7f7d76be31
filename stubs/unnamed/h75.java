// Stand-in name for org.koin.core.registry.ScopeRegistry (R8-renamed); hands on to koin-core.
// Only its companion's rootScopeQualifier is read under this name.
package unnamed;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

public final class h75 {
    /** ScopeRegistry.rootScopeQualifier */
    public static final Qualifier q = ScopeRegistry.Companion.getRootScopeQualifier();

    private h75() {
    }
}
