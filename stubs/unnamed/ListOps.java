// Stand-in name for kotlin.collections.CollectionsKt (chunked, sorted, distinct, toSet); hands on
// to kotlin-stdlib.
package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

public final class ListOps {
    private ListOps() {
    }

    // CollectionsKt.chunked(Iterable, size)
    public static <T> List<List<T>> chunked(Iterable<? extends T> iterable, int size) {
        return CollectionsKt.chunked(iterable, size);
    }

    // CollectionsKt.sorted(Iterable)
    public static <T extends Comparable<? super T>> List<T> sorted(Iterable<? extends T> iterable) {
        return CollectionsKt.sorted(iterable);
    }

    // CollectionsKt.distinct(Iterable)
    public static <T> List<T> distinct(Iterable<? extends T> iterable) {
        return CollectionsKt.distinct(iterable);
    }

    // CollectionsKt.toSet(Iterable)
    public static <T> Set<T> toSet(Iterable<? extends T> iterable) {
        return CollectionsKt.toSet(iterable);
    }
}
