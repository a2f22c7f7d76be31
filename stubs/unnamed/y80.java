// Stand-in name for kotlin.collections.CollectionsKt (R8-renamed members); hands on to
// kotlin-stdlib. A trailing "mask" argument is the default-argument mask of the Kotlin "$default"
// call: a set bit leaves that parameter at its Kotlin default.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class y80 {
    private y80() {
    }

    // CollectionsKt.dropLast(List, 1)
    public static <T> List<T> f0(List<? extends T> list) {
        return CollectionsKt.dropLast(list, 1);
    }

    // CollectionsKt.filterNotNull(Iterable)
    public static <T> List<T> g0(Iterable<? extends T> iterable) {
        return CollectionsKt.filterNotNull(iterable);
    }

    // CollectionsKt.first(Iterable)
    public static <T> T h0(Iterable<? extends T> iterable) {
        return CollectionsKt.first(iterable);
    }

    // CollectionsKt.first(List)
    public static <T> T i0(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    // CollectionsKt.firstOrNull(Iterable)
    public static <T> T j0(Iterable<? extends T> iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    // CollectionsKt.firstOrNull(List)
    public static <T> T k0(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    // CollectionsKt.joinToString(Iterable, separator, prefix, postfix, limit = -1, truncated = "...", transform) ($default, mask)
    public static <T> String p0(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        return CollectionsKt.joinToString(iterable,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                -1, "...",
                (mask & 32) != 0 ? null : transform);
    }

    // CollectionsKt.last(List)
    public static <T> T q0(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    // CollectionsKt.plus(Collection, Iterable) (an ArrayList)
    public static <T> ArrayList<T> t0(Collection<? extends T> collection, Iterable<? extends T> elements) {
        return (ArrayList<T>) CollectionsKt.plus(collection, elements);
    }

    // CollectionsKt.plus(Collection, element) (an ArrayList)
    public static <T> ArrayList<T> u0(Collection<? extends T> collection, T element) {
        return (ArrayList<T>) CollectionsKt.plus(collection, element);
    }

    // CollectionsKt.toList(Iterable)
    public static <T> List<T> G0(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    // CollectionsKt.toMutableList(Collection) (an ArrayList)
    public static <T> ArrayList<T> H0(Collection<? extends T> collection) {
        return (ArrayList<T>) CollectionsKt.toMutableList(collection);
    }

    // CollectionsKt.toSet(Iterable)
    public static <T> Set<T> K0(Iterable<? extends T> iterable) {
        return CollectionsKt.toSet(iterable);
    }
}
