// Stand-in name for kotlin.collections.CollectionsKt (and a read-only wrap); hands on to
// kotlin-stdlib. A trailing "mask" argument is the default-argument mask of the Kotlin "$default"
// call: a set bit leaves that parameter at its Kotlin default.
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    // CollectionsKt.contains(Iterable, element)
    public static <T> boolean contains(Iterable<? extends T> iterable, T element) {
        return CollectionsKt.contains(iterable, element);
    }

    // CollectionsKt.toMutableList(Collection): a copy
    public static <T> List<T> copyOf(Collection<? extends T> collection) {
        return CollectionsKt.toMutableList(collection);
    }

    // CollectionsKt.distinct(Iterable)
    public static <T> List<T> distinct(Iterable<? extends T> iterable) {
        return CollectionsKt.distinct(iterable);
    }

    // CollectionsKt.sorted(Iterable)
    public static <T extends Comparable<? super T>> List<T> sorted(Iterable<? extends T> iterable) {
        return CollectionsKt.sorted(iterable);
    }

    // CollectionsKt.toList(Iterable)
    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    // CollectionsKt.filterNotNull(Iterable)
    public static <T> List<T> filterNotNull(Iterable<? extends T> iterable) {
        return CollectionsKt.filterNotNull(iterable);
    }

    // CollectionsKt.firstOrNull(List)
    public static <T> T firstOrNull(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    // CollectionsKt.last(List)
    public static <T> T last(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    // CollectionsKt.getOrNull(List, index); the index comes first
    public static <T> T getOrNull(int index, List<? extends T> list) {
        return CollectionsKt.getOrNull(list, index);
    }

    // CollectionsKt.plus(Collection, element)
    public static <T> List<T> plus(Collection<? extends T> collection, T element) {
        return CollectionsKt.plus(collection, element);
    }

    // a read-only view of the list (java.util.Collections.unmodifiableList)
    public static <T> List<T> unmodifiable(List<? extends T> list) {
        return Collections.unmodifiableList(list);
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
