// Stand-in name for a class that R8 merged from several libraries (Checks). Kotlin-core members
// only here; each hands on to kotlin-stdlib.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    private Checks() {
    }

    // kotlin.jvm.internal.Intrinsics.areEqual(first, second)
    public static boolean same(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // kotlin.require(false) { message }: throws IllegalArgumentException
    public static void require(Object message) {
        throw new IllegalArgumentException(String.valueOf(message));
    }

    // player group: androidx.media3.common.util.Assertions.checkState(expression)
    public static void checkState(boolean expression) {
        androidx.media3.common.util.Assertions.checkState(expression);
    }
}
