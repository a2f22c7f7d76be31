// Stand-in name for kotlin.jvm.functions.Function3 (R8-renamed; also written as
// SuspendFunction3Base). Hands on to kotlin-stdlib: every DrawFunction is a real Function3.
package unnamed;

import kotlin.jvm.functions.Function3;

public interface DrawFunction extends Function3<Object, Object, Object, Object> {
}
