// Stand-in name for kotlin.coroutines.intrinsics.CoroutineSingletons (R8-renamed); only its
// COROUTINE_SUSPENDED is used. Hands on to kotlin-stdlib's own marker object.
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class fl0 {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private fl0() {
    }
}
