// Stand-in name for kotlin.jvm.functions.Function5 (R8-renamed; p = invoke). Hands on to
// kotlin-stdlib: every cy1 is a real Function5.
package unnamed;

import kotlin.jvm.functions.Function5;

public interface cy1 extends Function5<Object, Object, Object, Object, Object, Object> {
    @Override
    default Object invoke(Object a, Object b, Object c, Object d, Object e) { return p(a, b, c, d, e); }

    default Object p(Object a, Object b, Object c, Object d, Object e) { return invoke(a, b, c, d, e); }
}
