// Stand-in name for Kotlin's equality intrinsic under the name R8 gave it (Equality); hands on to
// kotlin-stdlib.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Equality {
    private Equality() {
    }

    // kotlin.jvm.internal.Intrinsics.areEqual(first, second)
    public static boolean same(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // kotlin.jvm.internal.Intrinsics.areEqual(first, second)
    public static boolean isSame(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
