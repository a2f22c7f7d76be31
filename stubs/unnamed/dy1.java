// Stand-in name for kotlin.jvm.functions.Function6 (R8-renamed; n = invoke). Hands on to
// kotlin-stdlib: every dy1 is a real Function6.
package unnamed;

import kotlin.jvm.functions.Function6;

public interface dy1 extends Function6<Object, Object, Object, Object, Object, Object, Object> {
    @Override
    default Object invoke(Object a, Object b, Object c, Object d, Object e, Object f) { return n(a, b, c, d, e, f); }

    default Object n(Object a, Object b, Object c, Object d, Object e, Object f) { return invoke(a, b, c, d, e, f); }
}
