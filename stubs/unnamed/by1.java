// Stand-in name for kotlin.jvm.functions.Function4 (R8-renamed; m = invoke). Hands on to
// kotlin-stdlib: every by1 is a real Function4.
package unnamed;

import kotlin.jvm.functions.Function4;

public interface by1 extends Function4<Object, Object, Object, Object, Object> {
    @Override
    default Object invoke(Object a, Object b, Object c, Object d) { return m(a, b, c, d); }

    default Object m(Object a, Object b, Object c, Object d) { return invoke(a, b, c, d); }
}
