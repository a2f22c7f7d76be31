// Stand-in name for org.koin.core.scope.Scope (R8-renamed); hands on to koin-core.
// Koin's Scope is final, so this wraps the real one that Koin hands to a definition.
package unnamed;

import kotlin.reflect.KClass;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class f75 {
    public final Scope scope;

    public f75(Scope scope) {
        this.scope = scope;
    }

    /** Scope.get(clazz, qualifier, parameters = null) */
    public final Object g(KClass clazz, Qualifier qualifier) {
        return scope.get(clazz, qualifier, null);
    }

    /** Scope.get(clazz) */
    public final Object b(KClass clazz) {
        return scope.get(clazz, null, null);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f75 && ((f75) other).scope == scope;
    }

    @Override
    public int hashCode() {
        return scope.hashCode();
    }

    @Override
    public String toString() {
        return scope.toString();
    }
}
