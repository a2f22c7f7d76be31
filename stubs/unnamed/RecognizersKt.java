// Stand-in name for kotlin.collections.CollectionsKt (first element or a default, last); hands on
// to kotlin-stdlib.
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class RecognizersKt {
    private RecognizersKt() {
    }

    // CollectionsKt.firstOrNull(List), with the given value in place of null
    public static <T> T firstOrDefault(List<? extends T> list, T defaultValue) {
        T first = CollectionsKt.firstOrNull(list);
        return first != null ? first : defaultValue;
    }

    // CollectionsKt.last(List)
    public static <T> T last(List<? extends T> list) {
        return CollectionsKt.last(list);
    }
}
