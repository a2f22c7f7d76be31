// Stand-in name for kotlin.jvm.functions.Function1 (R8-renamed; also written as lx1 with a(x) and
// as AppNavigator). Hands on to kotlin-stdlib: every CoroutineResumer is a real Function1.
// The implementors override one of invoke/resume/apply/a; each defaults to the next one, in a
// ring, so a call to any of them (Function1.invoke above all) runs the method the implementor wrote.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface CoroutineResumer extends Function1 {
    @Override
    default Object invoke(Object value) { return resume(value); }

    default Object resume(Object value) { return apply(value); }

    default Object apply(Object value) { return a(value); }

    default Object a(Object value) { return invoke(value); }

    // Callers' other names for the same call.
    default Object accept(Object value) { return invoke(value); }

    default Object navigate(Object value) { return invoke(value); }

    default Object report(Object value) { return invoke(value); }
}
