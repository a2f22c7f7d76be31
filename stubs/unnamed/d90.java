// Stand-in name for kotlin.collections.CollectionsKt (addAll); hands on to kotlin-stdlib.
package unnamed;

import java.util.Collection;
import kotlin.collections.CollectionsKt;

public final class d90 {
    private d90() {
    }

    // CollectionsKt.addAll(MutableCollection, Iterable)
    public static <T> boolean W(Collection<? super T> collection, Iterable<? extends T> elements) {
        return CollectionsKt.addAll(collection, elements);
    }
}
