// Stand-in name for kotlin.jvm.functions.Function0 (R8-renamed; also written as jx1 with b() and
// as SeekListener). Hands on to kotlin-stdlib: every ActionHandler is a real Function0.
// The implementors override one of invoke/run/handle/onBack/b/resume/getValue/compute; each of
// these defaults to the next one, in a ring, so a call to any of them (Function0.invoke above all)
// runs the method that the implementor wrote.
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ActionHandler extends Function0 {
    @Override
    default Object invoke() { return run(); }

    default Object run() { return handle(); }

    default Object handle() { return onBack(); }

    default Object onBack() { return b(); }

    default Object b() { return resume(); }

    default Object resume() { return getValue(); }

    default Object getValue() { return compute(); }

    default Object compute() { return invoke(); }

    // SeekListener's names for the same call.
    default Object trigger() { return invoke(); }

    default Object onSeek() { return invoke(); }
}
