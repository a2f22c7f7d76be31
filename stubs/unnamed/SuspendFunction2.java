// Stand-in name for kotlin.jvm.functions.Function2 (R8-renamed; also written as zx1 with o(a, b)).
// Hands on to kotlin-stdlib: every SuspendFunction2 is a real Function2. invoke and o default to
// each other, so either call runs the one that the implementor wrote.
package unnamed;

import kotlin.jvm.functions.Function2;

public interface SuspendFunction2 extends Function2<Object, Object, Object> {
    @Override
    default Object invoke(Object first, Object second) { return o(first, second); }

    default Object o(Object first, Object second) { return invoke(first, second); }
}
