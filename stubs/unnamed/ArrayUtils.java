// Stand-in name for kotlin.collections.ArraysKt (contains); hands on to kotlin-stdlib. The element
// comes first.
package unnamed;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    // ArraysKt.contains(IntArray, element)
    public static boolean contains(int element, int[] array) {
        return ArraysKt.contains(array, element);
    }

    // ArraysKt.contains(Array, element)
    public static <T> boolean contains(T element, T[] array) {
        return ArraysKt.contains(array, element);
    }
}
