// Stand-in name for a class that R8 merged from several libraries (EqualityUtils). Kotlin-core
// members only here; each hands on to kotlin-stdlib.
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public final class EqualityUtils {
    private EqualityUtils() {
    }

    // kotlin.jvm.internal.Intrinsics.areEqual(first, second)
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // kotlin.enums.enumEntries(values)
    public static <E extends Enum<E>> EnumEntries<E> entriesOf(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }
}
