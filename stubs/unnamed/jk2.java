// Stand-in name for a class that R8 merged from several libraries (jk2). Kotlin-core members only
// here; each hands on to kotlin-stdlib.
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public final class jk2 {
    private jk2() {
    }

    // kotlin.jvm.internal.Intrinsics.areEqual(first, second)
    public static boolean h(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // kotlin.enums.enumEntries(values)
    public static <E extends Enum<E>> EnumEntries<E> v(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }

    // kotlin.jvm.internal.Intrinsics.compare(first, second)
    public static int n(int first, int second) {
        return Intrinsics.compare(first, second);
    }

    // kotlin.jvm.internal.Intrinsics.compare(first, second)
    public static int n(long first, long second) {
        return Intrinsics.compare(first, second);
    }
}
