// Stand-in name for kotlin.collections.SetsKt (plus/minus, plusElement/minusElement); hands on to
// kotlin-stdlib.
package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class SetOps {
    private SetOps() {
    }

    // SetsKt.minus(Set, element)
    public static <T> Set<T> minus(Set<? extends T> set, T element) {
        return SetsKt.minus(set, element);
    }

    // SetsKt.plus(Set, element)
    public static <T> Set<T> plus(Set<? extends T> set, T element) {
        return SetsKt.plus(set, element);
    }

    // SetsKt.plusElement(Set, element) = plus(element)
    public static <T> Set<T> plusElement(Set<? extends T> set, T element) {
        return SetsKt.plus(set, element);
    }

    // SetsKt.minusElement(Set, element) = minus(element)
    public static <T> Set<T> minusElement(Set<? extends T> set, T element) {
        return SetsKt.minus(set, element);
    }
}
