// Stand-in name for org.koin.core.definition.Kind (R8-renamed); hands on to koin-core.
// Kind is a final enum, so this holds its constants.
package unnamed;

import org.koin.core.definition.Kind;

public final class an2 {
    public static final Kind Singleton = Kind.Singleton;
    public static final Kind Factory = Kind.Factory;
    public static final Kind Scoped = Kind.Scoped;

    private an2() {
    }
}
