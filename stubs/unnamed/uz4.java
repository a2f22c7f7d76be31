// Stand-in name for kotlin.jvm.internal.Reflection (R8-renamed; a = getOrCreateKotlinClass).
// Hands on to kotlin-stdlib.
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class uz4 {
    private uz4() {
    }

    // kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass)
    public static KClass a(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
