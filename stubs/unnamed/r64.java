// Merged facade (R8): static members of several libraries under one renamed name.
// Each helper group adds only its own members here.
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.qualifier.Qualifier;

public final class r64 {
    private r64() {
    }

    // --- Koin ---
    /** Koin's Scope.get(T::class, qualifier) as a definition body calls it (scope and parameters checked first). */
    public static Object h(f75 scope, uf4 parameters, Class clazz, Qualifier qualifier) {
        scope.getClass();
        parameters.getClass();
        return scope.g(JvmClassMappingKt.getKotlinClass(clazz), qualifier);
    }
}
