// Stand-in name for kotlin.collections.CollectionsKt (getOrNull, joinToString, plus/minus of an
// element); hands on to kotlin-stdlib. A trailing "mask" argument is the default-argument mask of
// the Kotlin "$default" call: a set bit leaves that parameter at its Kotlin default.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ListHelpers {
    private ListHelpers() {
    }

    // CollectionsKt.getOrNull(List, index); the index comes first
    public static <T> T getOrNull(int index, List<? extends T> list) {
        return CollectionsKt.getOrNull(list, index);
    }

    // CollectionsKt.minus(Iterable, element) (an ArrayList)
    public static <T> ArrayList<T> minusItem(Iterable<? extends T> iterable, T element) {
        return (ArrayList<T>) CollectionsKt.minus(iterable, element);
    }

    // CollectionsKt.plus(Collection, element) (an ArrayList)
    public static <T> ArrayList<T> plusItem(Collection<? extends T> collection, T element) {
        return (ArrayList<T>) CollectionsKt.plus(collection, element);
    }

    // CollectionsKt.joinToString(Iterable, separator, prefix, postfix, limit = -1, truncated = "...", transform) ($default, mask)
    public static <T> String joinToString(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        return CollectionsKt.joinToString(iterable,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                -1, "...",
                (mask & 32) != 0 ? null : transform);
    }
}
