// Stand-in name for kotlin.jvm.functions.Function3 (R8-renamed). Hands on to kotlin-stdlib: every
// DrawFunction is a real Function3. Raw, so that function-reference classes (raw FunctionBase) can
// implement it; SuspendFunction3Base is its <Object ...> twin for suspend lambdas.
package unnamed;

import kotlin.jvm.functions.Function3;

public interface DrawFunction extends Function3 {
}
