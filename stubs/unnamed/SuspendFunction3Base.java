// Stand-in name for kotlin.jvm.functions.Function3 as the suspend lambdas of the files implement
// it (R8-renamed). Hands on to kotlin-stdlib: every SuspendFunction3Base is a real Function3.
// Typed <Object ...> so that it fits Kotlin's SuspendLambda (a FunctionBase<Object>); DrawFunction
// is the raw twin that function-reference classes implement.
package unnamed;

import kotlin.jvm.functions.Function3;

public interface SuspendFunction3Base extends Function3<Object, Object, Object, Object> {
}
