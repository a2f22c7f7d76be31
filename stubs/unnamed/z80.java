// Stand-in name for kotlin.collections.CollectionsKt (collectionSizeOrDefault); hands on to
// kotlin-stdlib.
package unnamed;

import kotlin.collections.CollectionsKt;

public final class z80 {
    private z80() {
    }

    // CollectionsKt.collectionSizeOrDefault(Iterable, 10)
    public static int S(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
