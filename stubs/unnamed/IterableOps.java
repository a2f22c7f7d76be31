// Stand-in name for kotlin.collections.CollectionsKt (flatten, collectionSizeOrDefault); hands on
// to kotlin-stdlib.
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class IterableOps {
    private IterableOps() {
    }

    // CollectionsKt.flatten(Iterable<Iterable>)
    public static <T> List<T> flatten(Iterable<? extends Iterable<? extends T>> iterable) {
        return CollectionsKt.flatten(iterable);
    }

    // CollectionsKt.collectionSizeOrDefault(Iterable, 10)
    public static int sizeOrDefault(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
