// Stand-in name for kotlin.collections.CollectionsKt (listOf); hands on to kotlin-stdlib.
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ListSupport {
    private ListSupport() {
    }

    // CollectionsKt.listOf(element)
    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }
}
