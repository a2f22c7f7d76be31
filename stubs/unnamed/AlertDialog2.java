// Stand-in name for a class that R8 merged from several libraries (AlertDialog2). Kotlin-core members only
// here; each hands on to kotlin-stdlib.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AlertDialog2 {
    private AlertDialog2() {
    }

    // kotlin.jvm.internal.Intrinsics.areEqual(first, second)
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
