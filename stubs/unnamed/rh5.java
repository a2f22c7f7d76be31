// Stand-in name for kotlin.collections.SetsKt (plus/minus, R8-renamed); hands on to kotlin-stdlib.
package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class rh5 {
    private rh5() {
    }

    // SetsKt.minus(Set, element)
    public static <T> Set<T> l0(Set<? extends T> set, T element) {
        return SetsKt.minus(set, element);
    }

    // SetsKt.plus(Set, Iterable)
    public static <T> Set<T> n0(Set<? extends T> set, Iterable<? extends T> elements) {
        return SetsKt.plus(set, elements);
    }

    // SetsKt.plus(Set, element)
    public static <T> Set<T> o0(Set<? extends T> set, T element) {
        return SetsKt.plus(set, element);
    }
}
