// Stand-in name for a class that R8 merged from several libraries (Strings). Kotlin-core members
// only here; each hands on to kotlin-stdlib.
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public final class Strings {
    private Strings() {
    }

    // kotlin.jvm.internal.Intrinsics.areEqual(first, second)
    public static boolean same(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // kotlin.jvm.internal.Intrinsics.areEqual(first, second)
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // kotlin.jvm.internal.Intrinsics.areEqual(first, second)
    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // kotlin.jvm.internal.Intrinsics.areEqual(first, second)
    public static boolean equalsSafe(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // kotlin.jvm.internal.Intrinsics.compare(first, second)
    public static int compare(int first, int second) {
        return Intrinsics.compare(first, second);
    }

    // kotlin.jvm.internal.Intrinsics.compare(first, second)
    public static int compare(long first, long second) {
        return Intrinsics.compare(first, second);
    }

    // kotlin.enums.enumEntries(values)
    public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }
}
