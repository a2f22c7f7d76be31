// Stand-in name for kotlin.collections.CollectionsKt (listOf) and a read-only copy of a list;
// hands on to kotlin-stdlib.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class DurationValidator {
    private DurationValidator() {
    }

    // CollectionsKt.listOf(vararg elements)
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    // a read-only copy of the list
    public static <T> List<T> copyOf(Collection<? extends T> collection) {
        return Collections.unmodifiableList(new ArrayList<T>(collection));
    }
}
