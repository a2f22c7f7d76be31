// Stand-in name for kotlin.collections.ArraysKt (toSet); hands on to kotlin-stdlib.
package unnamed;

import java.util.Set;
import kotlin.collections.ArraysKt;

public final class ArrayExtensions {
    private ArrayExtensions() {
    }

    // ArraysKt.toSet(Array)
    public static <T> Set<T> toSet(T[] array) {
        return ArraysKt.toSet(array);
    }
}
