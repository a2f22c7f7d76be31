// Stand-in name for kotlin.collections.SetsKt/ArraysKt members (setOf, copyInto, fill); hands on to
// kotlin-stdlib. A "mask" argument is the default-argument mask of the Kotlin "$default" call: a
// set bit leaves that parameter at its Kotlin default.
package unnamed;

import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;

public final class ByteArrays {
    private ByteArrays() {
    }

    // SetsKt.setOf(vararg elements)
    @SafeVarargs
    public static <T> Set<T> setOf(T... elements) {
        return SetsKt.setOf(elements);
    }

    // ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex = source.size) ($default, mask)
    public static Object[] v0(int destinationOffset, int startIndex, int mask, Object source, Object destination) {
        Object[] from = (Object[]) source;
        return ArraysKt.copyInto(from, (Object[]) destination,
                (mask & 2) != 0 ? 0 : destinationOffset,
                (mask & 4) != 0 ? 0 : startIndex,
                from.length);
    }

    // ArraysKt.fill(array, element, fromIndex, toIndex)
    public static void y0(int fromIndex, int toIndex, Object element, Object[] array) {
        ArraysKt.fill(array, element, fromIndex, toIndex);
    }
}
